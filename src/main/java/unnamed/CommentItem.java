/*
 * Built from one JSON comment object, where optLong, optInt, optString and optBoolean give 0, an
 * empty string or false for missing keys. Pictures are copied from the Pictures array as strings,
 * and a missing array leaves the list empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One comment: who wrote it, when, its text and pictures, and whether this user may delete it. */
public final class CommentItem implements Serializable {
	/**
	 * The ids are read with optLong, so values beyond the int range are kept.
	 */
	public long commentId;
	public long uid;
	/** The user a reply to this comment is addressed to. */
	public long replyToId;
	public String userName;
	public String avatarUrl;
	public int level;
	public String time;
	public String content;
	public ArrayList pictures = new ArrayList();
	public boolean canDelete;
	/** Whether this user may flag the comment, and how many approvals it has. */
	public boolean reportable;
	public int replyCount;

	public CommentItem(JSONObject json) {
		this.commentId = json.optLong("ID");
		this.uid = json.optLong("UID");
		this.replyToId = json.optLong("ReplyToID");
		this.userName = json.optString("UserName");
		this.avatarUrl = json.optString("AvatarUrl");
		this.level = json.optInt("Level");
		this.time = json.optString("Time");
		this.content = json.optString("Content");
		JSONArray array = json.optJSONArray("Pictures");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.pictures.add(array.optString(i));
		}
		this.canDelete = json.optBoolean("CanDelete");
		this.reportable = json.optBoolean("Reportable");
		// replyCount is filled from the Approval key.
		this.replyCount = json.optInt("Approval");
	}
}
