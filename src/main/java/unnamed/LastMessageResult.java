/*
 * Parses one page of inbox conversations together with the total page count. Missing parts fall
 * back to an empty list and a single page.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the inbox and how many pages it has.
 */
public final class LastMessageResult {
	public StatusResult status;
	public ArrayList items = new ArrayList();
	public int pageCount = 1;

	public LastMessageResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// A missing Items array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new LastMessageItem(array.optJSONObject(i)));
		}
		JSONObject paging = json.optJSONObject("PageInfo");
		if (paging != null) {
			// Both a missing PageInfo and a PageInfo without PageCount leave the count at 1.
			this.pageCount = paging.optInt("PageCount", 1);
		}
	}
}
