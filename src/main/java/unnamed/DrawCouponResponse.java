/*
 * Parses a coupon draw reply; detail stays null when the reply carries no Coupon object.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a coupon code: its status and the coupon it gave. */
public final class DrawCouponResponse {
	public StatusResult status;
	public OrderItem detail;

	public DrawCouponResponse(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		if (json.optJSONObject("Coupon") != null) {
			this.detail = OrderItem.parse(json.optJSONObject("Coupon"));
		}
	}
}
