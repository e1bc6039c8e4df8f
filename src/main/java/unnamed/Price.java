/*
 * Holds a server price as a symbol and an amount text. A null object keeps the defaults.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A price as the server gives it: the currency symbol and the amount as text, such as "59.00". */
public final class Price implements Serializable {
	public String symbol = "";
	public String value = "0";

	public Price(JSONObject json) {
		if (json != null) {
			this.symbol = json.optString("Symbol");
			// Missing keys also fall back to defaults: Value to "0" and Symbol to an empty string.
			this.value = json.optString("Value", "0");
		}
	}

	/** The price as shown, such as "¥59.00". */
	public String format() {
		return this.symbol + this.value;
	}

	/** As shown, for the texts that take the price as a value. */
	@Override
	public String toString() {
		return format();
	}
}
