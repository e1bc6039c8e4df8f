/*
 * Parses the registration response: StatusInfo becomes a StatusResult, and LoginStr, UserName and
 * PassWord become strings.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Answer of the automatic registration: the new account and its login token.
 */
public final class RegisterResult {
	public StatusResult status;
	public String token;
	public String username;
	public String password;

	public RegisterResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// optString turns an absent key into an empty string, not null.
		this.token = json.optString("LoginStr");
		this.username = json.optString("UserName");
		this.password = json.optString("PassWord");
	}
}
