package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An amount of money as the server gives it: its currency symbol and its value.
 */
public final class Price implements Serializable {
	public String symbol = "";
	public String value = "";

	public Price(JSONObject json) {
		if (json != null) {
			this.symbol = json.optString("Symbol");
			this.value = json.optString("Value");
		}
	}

	/** The symbol and the value, as in "¥12.50". */
	public String format() {
		return this.symbol + this.value;
	}
}
