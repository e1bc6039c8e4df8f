/*
 * Parses the member page reply from a non-null JSON object into a status and optional user data,
 * which holds a member and an optional shop.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** The member page's data: its status and the member, with the member's shop when there is one. */
public final class UserInfoResult implements Serializable {
	public StatusResult status;
	public UserData userData;

	public UserInfoResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// A missing "UserData" key gives null, so callers must check userData before using it;
		// shop below follows the same rule.
		this.userData = json.has("UserData") ? new UserData(json.optJSONObject("UserData")) : null;
	}

	/** The member, whether the account entry is hidden ("1") or shown ("0"), and the shop or null. */
	public static final class UserData implements Serializable {
		public Member member;
		public String hideAccount;
		public ShopInfo shop;

		UserData(JSONObject json) {
			this.member = new Member(json.optJSONObject("Member"));
			this.hideAccount = json.optString("HideAccount");
			this.shop = json.has("Shop") ? new ShopInfo(json.optJSONObject("Shop")) : null;
		}
	}

	/** A member as the pages show it. */
	public static final class Member implements Serializable {
		public long uid;
		public String name = "";
		public String avatarUrl = "";
		public String level = "";
		public int points;
		public String phone = "";

		/**
		 * A null object keeps the defaults, uid and points 0 and every string empty; missing keys
		 * likewise give 0 or empty strings.
		 */
		public Member(JSONObject json) {
			if (json != null) {
				this.uid = json.optLong("UID");
				this.name = json.optString("Name");
				this.avatarUrl = json.optString("Avatar");
				this.level = json.optString("Level");
				this.points = json.optInt("Points");
				this.phone = json.optString("Phone");
			}
		}
	}
}
