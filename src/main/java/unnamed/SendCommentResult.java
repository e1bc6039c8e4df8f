/*
 * Parses the send-comment response. comment stays null when the Comment object is missing, so
 * callers must check it before use.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a sent comment: its status and the comment as stored. */
public final class SendCommentResult {
	public StatusResult status;
	public CommentItem comment;

	public SendCommentResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONObject comment = json.optJSONObject("Comment");
		this.comment = comment == null ? null : new CommentItem(comment);
	}
}
