/*
 * Reads the reply that starts a payment from JSON, with every key optional.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The data a payment starts with: its status, the text handed to the pay service, the key that
 * the service's signed result is checked with, and the pay type it is for.
 */
public final class PayResponse {
	public StatusResult status;
	public String payInfo;
	public String resultKey;
	public int payType;

	public PayResponse(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// This is null, not empty, when PayInfo is absent, so a missing key can be told apart from
		// an empty value.
		this.payInfo = json.has("PayInfo") ? json.optString("PayInfo") : null;
		this.resultKey = json.optString("ResultKey");
		this.payType = json.optInt("PayType");
	}
}
