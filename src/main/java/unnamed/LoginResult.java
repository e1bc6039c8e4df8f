/*
 * Parses the phone login answer into its status and the member.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to the phone login: its status and the member logged in. */
public final class LoginResult {
	public StatusResult status;
	public UserInfoResult.Member userInfo;

	public LoginResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// The Member is built even when UserInfo is missing, in which case null is passed to its
		// constructor.
		this.userInfo = new UserInfoResult.Member(json.optJSONObject("UserInfo"));
	}
}
