/*
 * Keeps only the StatusInfo part of a password-change reply, as a StatusResult.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a password change: its status. */
public final class PasswordResponse {
	public StatusResult result;

	public PasswordResponse(JSONObject json) {
		this.result = new StatusResult(json.optJSONObject("StatusInfo"));
	}
}
