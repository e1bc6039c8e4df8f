/*
 * Reads a payment check reply: its StatusInfo, and Paid, which is false when the key is missing.
 */
package unnamed;

import org.json.JSONObject;

/** Whether the server has the order paid. */
public final class PayCheckResult {
	public StatusResult status;
	public boolean paid;

	public PayCheckResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.paid = json.optBoolean("Paid");
	}
}
