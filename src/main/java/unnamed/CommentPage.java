/*
 * Reads StatusInfo, an Items array of CommentItem entries and an optional PageInfo object. Paging
 * starts as page 1 of 1 with total 0, and a missing PageInfo keeps those values; a PageInfo
 * without PageIndex or PageCount also falls back to 1, and a missing RecordCount gives 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of comments and where it stands among the pages. */
public final class CommentPage implements Serializable {
	public StatusResult status;
	public ArrayList items = new ArrayList();
	public Paging paging = new Paging();

	public CommentPage(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new CommentItem(array.optJSONObject(i)));
		}
		JSONObject paging = json.optJSONObject("PageInfo");
		if (paging != null) {
			this.paging.index = paging.optInt("PageIndex", 1);
			this.paging.pageCount = paging.optInt("PageCount", 1);
			this.paging.total = paging.optInt("RecordCount");
		}
	}

	public static final class Paging implements Serializable {
		public int index = 1;
		public int pageCount = 1;
		/** The number of comments on all pages. */
		public int total;
	}
}
