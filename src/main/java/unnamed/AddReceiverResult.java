/*
 * Reads the status and ReceiverID from the server's answer; a missing id gives 0.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to adding a receiver address: the id it was saved under. */
public final class AddReceiverResult {
	public StatusResult status;
	public int receiverId;

	public AddReceiverResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.receiverId = json.optInt("ReceiverID");
	}
}
