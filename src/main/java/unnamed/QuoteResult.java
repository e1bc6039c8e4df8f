/*
 * Reads a freight quote's Type, Message and Fee. A missing Fee keeps Price's empty symbol and "0"
 * amount.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A freight quote: type 1 a fee (message its label), 0 or -1 no fee (message says why). */
public final class QuoteResult implements Serializable {
	public int type;
	public String message;
	public Price fee;

	QuoteResult(JSONObject json) {
		this.type = json.optInt("Type");
		this.message = json.optString("Message");
		this.fee = new Price(json.optJSONObject("Fee"));
	}
}
