/*
 * Copies four values from the JSON answer; a missing NeedPay gives false, and TIDs and PayTypes
 * are kept as raw strings, which are empty when missing.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to submitting a cart: whether its orders are to be paid now, their trade ids and the pay types. */
public final class CartSubmitResult {
	public StatusResult status;
	public boolean needsPayment;
	public String tids;
	public String payTypeList;

	public CartSubmitResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.needsPayment = json.optBoolean("NeedPay");
		this.tids = json.optString("TIDs");
		this.payTypeList = json.optString("PayTypes");
	}
}
