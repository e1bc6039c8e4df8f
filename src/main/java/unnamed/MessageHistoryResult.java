/*
 * Parses a chat history reply in order: status, then the Messages array into MessageItem objects
 * and the Images array into PreviewItem objects, then paging. A missing array leaves its list
 * empty, never null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of a chat, newest message first, with the images sent in it and the chat's paging.
 */
public final class MessageHistoryResult {
	public StatusResult status;
	public ArrayList messages = new ArrayList();
	public ArrayList images = new ArrayList();
	public Paging paging;

	public MessageHistoryResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Messages");
		// The null check sits in the loop condition, so a missing array simply runs zero times.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.messages.add(new MessageItem(array.optJSONObject(i)));
		}
		array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.images.add(new PreviewItem(array.optJSONObject(i)));
		}
		this.paging = new Paging(json.optJSONObject("PageInfo"));
	}

	public static final class Paging {
		public int pageCount;
		public int recordCount;

		/**
		 * A missing PageInfo leaves both counts at 0.
		 */
		Paging(JSONObject json) {
			if (json != null) {
				this.pageCount = json.optInt("PageCount");
				this.recordCount = json.optInt("RecordCount");
			}
		}
	}
}
