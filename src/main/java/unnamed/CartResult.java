/*
 * Reads StatusInfo into a StatusResult, and Count as an int that is 0 when the key is missing.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to adding to the cart or counting it: its status and the number of pieces in the cart. */
public final class CartResult {
	public StatusResult status;
	public int count;

	public CartResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.count = json.optInt("Count");
	}
}
