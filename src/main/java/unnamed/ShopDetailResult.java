/*
 * Builds an AroundShop from Detail only when the parsed status reports success and Detail exists;
 * otherwise detail stays null.
 */
package unnamed;

import org.json.JSONObject;

/** A nearby shop's details; none when the server could not give them. */
public final class ShopDetailResult {
	public AroundShop detail;

	public ShopDetailResult(JSONObject json) {
		JSONObject detail = json.optJSONObject("Detail");
		if (new StatusResult(json.optJSONObject("StatusInfo")).success && detail != null) {
			this.detail = new AroundShop(detail);
		}
	}
}
