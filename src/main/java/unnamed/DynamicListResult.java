/*
 * Parses a page of friends' activity from JSON, building one Dynamic per array entry and copying
 * each entry's image URLs into a string list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of friends' activity: its status and the items. */
public final class DynamicListResult implements Serializable {
	public StatusResult statusInfo;
	/**
	 * Starts empty and stays empty when Items is absent, so it is never null.
	 */
	public ArrayList items = new ArrayList();

	public DynamicListResult(JSONObject json) {
		this.statusInfo = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new Dynamic(array.optJSONObject(i)));
		}
	}

	/** One friend's activity: who and when, the text, a count, and pictures or a title. */
	public static final class Dynamic implements Serializable {
		public String avatarUrl;
		public String name;
		public String time;
		public String content;
		public int count;
		public String title;
		public ArrayList images = new ArrayList();

		Dynamic(JSONObject json) {
			// The JSON key is Avatar even though the field is named avatarUrl.
			this.avatarUrl = json.optString("Avatar");
			this.name = json.optString("Name");
			this.time = json.optString("Time");
			this.content = json.optString("Content");
			this.count = json.optInt("Count");
			this.title = json.optString("Title");
			JSONArray array = json.optJSONArray("Images");
			// Each entry is read with optString and stored as a string; a missing Images array
			// leaves the list empty.
			for (int i = 0; array != null && i < array.length(); i++) {
				this.images.add(array.optString(i));
			}
		}
	}
}
