/*
 * Parses the order submission reply. json must not be null, but a missing "StatusInfo" still
 * yields a status with success false, and missing keys give false or empty strings.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to submitting an order: whether it is to be paid now, its trade id and the pay types. */
public final class SubmitOrderResult {
	public StatusResult status;
	public boolean needPay;
	public String tradeId;
	public String payTypes;

	public SubmitOrderResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.needPay = json.optBoolean("NeedPay");
		this.tradeId = json.optString("TradeID");
		this.payTypes = json.optString("PayTypes");
	}
}
