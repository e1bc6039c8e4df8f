/*
 * Parses one page of a generic list. The Notice flag on each element picks its class, and Paging
 * and Format are built from their own sub-objects. Format keeps its defaults when the server sends
 * no Format block. Serializable so a page can be passed between screens.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a list: its feed items, its entries (sub-lists), the paging, its titles and, for a
 * photo grid, its format.
 */
public final class ListData implements Serializable {
	public StatusResult status;
	public ArrayList feedItems = new ArrayList();
	public ArrayList entries = new ArrayList();
	public Paging paging;
	public Format format;
	/** The title strip or category tabs of a gallery or image-and-text grid. */
	public ArrayList titles;

	public ListData(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// A missing array skips the loop, so feedItems stays empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			// feedItems mixes NoticeItem and FeedItem objects in server order, so a reader must
			// check each element's type.
			this.feedItems.add(item.optBoolean("Notice") ? new NoticeItem(item) : new FeedItem(item));
		}
		array = json.optJSONArray("Entries");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject entry = array.optJSONObject(i);
			// Entries flagged as notices become EmptyItem; all other entries are sub-list entries.
			this.entries.add(entry.optBoolean("Notice") ? new EmptyItem(entry) : new ListEntry(entry));
		}
		this.paging = new Paging(json.optJSONObject("PageInfo"));
		this.titles = ActionItem.parseList(json.optJSONArray("Titles"));
		// A null Format object keeps 3 columns and an empty action list.
		this.format = new Format(json.optJSONObject("Format"));
	}

	/** How a photo grid shows a page: its number of columns and the actions of its title row. */
	public static final class Format implements Serializable {
		/**
		 * The number of grid columns, 3 unless the server gives another value.
		 */
		public int columns = 3;
		public ArrayList actions = new ArrayList();

		Format(JSONObject json) {
			if (json != null) {
				// The column count never drops below 1: Columns 0 or -2 gives 1, and a missing
				// Columns gives 3.
				this.columns = Math.max(1, json.optInt("Columns", 3));
				this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
			}
		}
	}
}
