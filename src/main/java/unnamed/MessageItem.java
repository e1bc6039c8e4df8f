/*
 * Holds one chat message read from the server's JSON. The no-argument constructor gives a blank
 * item with empty strings and zero ids.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One message of a chat; id 0 stands for the "load older" row. Its time is "yyyy-MM-dd HH:mm:ss",
 * or empty once it is too close to the message after it to be shown.
 */
public final class MessageItem implements Serializable {
	public long id;
	public boolean fromSelf;
	public String avatarUrl = "";
	public String text = "";
	public String time = "";
	public long imageId;

	public MessageItem() {
	}

	public MessageItem(JSONObject json) {
		// A missing ID reads as 0, which is the value that marks the load-older row.
		this.id = json.optLong("ID");
		this.fromSelf = json.optBoolean("FromSelf");
		this.avatarUrl = json.optString("AvatarUrl");
		this.text = json.optString("Text");
		this.time = json.optString("Time");
		this.imageId = json.optLong("ImageID");
	}
}
