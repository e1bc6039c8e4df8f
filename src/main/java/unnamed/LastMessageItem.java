/*
 * Parses one inbox row from its JSON object. It is Serializable so it can be passed to the chat
 * screen as an extra.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One conversation of the inbox: who it is with, its last message and how many are unread.
 */
public final class LastMessageItem implements Serializable {
	public long id;
	public long userId;
	public String title = "";
	public int unreadCount;
	public String summary = "";
	public String time = "";
	public String imageUrl = "";

	public LastMessageItem(JSONObject json) {
		// Missing numeric keys give 0. Missing strings give "" from optString, the same value the
		// field initialisers hold.
		this.id = json.optLong("ID");
		this.userId = json.optLong("UserID");
		this.title = json.optString("Title");
		this.unreadCount = json.optInt("UnreadCount");
		this.summary = json.optString("Summary");
		this.time = json.optString("Time");
		this.imageUrl = json.optString("ImageUrl");
	}
}
