package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a list: its feed items, its entries (sub-lists) and the paging.
 */
public final class ListData implements Serializable {
	public StatusResult status;
	public ArrayList items = new ArrayList();
	public ArrayList entries = new ArrayList();
	public int pageCount = 1;

	public ListData(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new FeedItem(array.optJSONObject(i)));
		}
		array = json.optJSONArray("Entries");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.entries.add(new ListEntry(array.optJSONObject(i)));
		}
		JSONObject paging = json.optJSONObject("PageInfo");
		if (paging != null) {
			this.pageCount = paging.optInt("PageCount", 1);
		}
	}
}
