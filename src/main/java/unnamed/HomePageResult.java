/*
 * Builds a personal-center result from JSON. The status and member come from nested objects. The
 * token, follow count and followed flag are read directly. The strings of the Banners array are
 * collected, and ShopItem.parseList parses the items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A member's personal center: the member with the token that follows them, their banner pictures
 * and follower count, and the rows of entries.
 */
public final class HomePageResult implements Serializable {
	public StatusResult status;
	public UserInfoResult.Member member;
	public String token;
	public int followCount;
	public boolean followed;
	public ArrayList banners = new ArrayList();
	public ArrayList items;

	public HomePageResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.member = new UserInfoResult.Member(json.optJSONObject("Member"));
		this.token = json.optString("Token");
		this.followCount = json.optInt("FollowCount");
		this.followed = json.optBoolean("Followed");
		// The array is looked up again on every check and add. A missing Banners array leaves
		// banners empty.
		for (int i = 0; json.optJSONArray("Banners") != null && i < json.optJSONArray("Banners").length(); i++) {
			this.banners.add(json.optJSONArray("Banners").optString(i));
		}
		this.items = ShopItem.parseList(json.optJSONArray("Items"));
	}
}
