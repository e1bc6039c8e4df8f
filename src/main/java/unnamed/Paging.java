/*
 * Reads a list's paging position from a JSON object.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** Where a page stands in its list: its index, the page count and the item to show first. */
public final class Paging implements Serializable {
	/**
	 * A null object or a missing key leaves the index and count at 1 and firstVisibleItem at 0.
	 */
	public int pageIndex = 1;
	public int pageCount = 1;
	public int firstVisibleItem;

	public Paging(JSONObject json) {
		if (json != null) {
			this.pageIndex = json.optInt("PageIndex", 1);
			this.pageCount = json.optInt("PageCount", 1);
			this.firstVisibleItem = json.optInt("FirstVisibleItem");
		}
	}
}
