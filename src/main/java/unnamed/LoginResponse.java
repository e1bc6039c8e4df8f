/*
 * Parses the answer to a login or registration. A missing LoginStr gives "".
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a login or a registration: its status and the account's login string. */
public final class LoginResponse {
	public StatusResult result;
	public String loginStr;

	public LoginResponse(JSONObject json) {
		this.result = new StatusResult(json.optJSONObject("StatusInfo"));
		// optString gives "" for a missing LoginStr, never null.
		this.loginStr = json.optString("LoginStr");
	}
}
