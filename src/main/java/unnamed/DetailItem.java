/*
 * Parses posts and replies from JSON, recursing into the forwarded post so that a repost chain
 * becomes a chain of DetailItem objects. Content parts are parsed as CommentItem entries, and
 * parseList builds one item per array element. headerText is never read from JSON, so only code
 * that builds an item through the no-argument constructor sets it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A post or a reply: its author, its text parts, its picture, the post it forwards, its two counts
 * (reposts and comments), its info line and the action that opens it. A row with a headerText is
 * a list's "more" row.
 */
public class DetailItem implements Serializable {
	public User user;
	public ArrayList contentParts = new ArrayList();
	public SourceInfo image;
	public DetailItem forwarded;
	public int tabOneCount;
	public int tabTwoCount;
	public String info = "";
	public String headerText = "";
	public ActionItem action;

	/**
	 * Leaves user, image, forwarded and action null and both counts at 0; only the list and the
	 * two strings start non-null.
	 */
	DetailItem() {
	}

	DetailItem(JSONObject json) {
		// User copes with a null object, so user is never null after JSON parsing.
		this.user = new User(json.optJSONObject("User"));
		JSONArray parts = json.optJSONArray("ContentParts");
		for (int i = 0; parts != null && i < parts.length(); i++) {
			this.contentParts.add(new CommentItem(parts.optJSONObject(i)));
		}
		this.image = json.optJSONObject("Image") == null ? null : new SourceInfo(json.optJSONObject("Image"));
		// The recursion ends at the first post that has no Forwarded object.
		this.forwarded = json.optJSONObject("Forwarded") == null ? null : new DetailItem(json.optJSONObject("Forwarded"));
		this.tabOneCount = json.optInt("TabOneCount");
		this.tabTwoCount = json.optInt("TabTwoCount");
		this.info = json.optString("Info");
		this.action = DetailData.action(json.optJSONObject("Action"));
	}

	/**
	 * A null or missing array yields an empty list, never null.
	 */
	static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new DetailItem(array.optJSONObject(i)));
		}
		return list;
	}

	/** An author: the avatars, the name and the action that opens the person's page. */
	public static final class User implements Serializable {
		public String avatar;
		public String smallAvatar;
		public String name;
		public ActionItem action;

		User(JSONObject json) {
			// A null object becomes empty, so the name and avatars read as "" and action as null.
			json = json == null ? new JSONObject() : json;
			this.avatar = json.optString("Avatar");
			this.smallAvatar = json.optString("SmallAvatar");
			this.name = json.optString("Name");
			this.action = DetailData.action(json.optJSONObject("Action"));
		}
	}
}
