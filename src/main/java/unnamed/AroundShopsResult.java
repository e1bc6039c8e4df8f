/*
 * Parses one answer of getAroundShops: the status, the Shops and Areas arrays into raw lists of
 * AroundShop and AreaItem, the paging and the page line.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of nearby shops, the paging, a line about the page and the areas to pick from.
 */
public final class AroundShopsResult {
	public StatusResult status;
	public ArrayList shops = new ArrayList();
	public ArrayList areas = new ArrayList();
	public Paging paging;
	public String pageInfo;

	public AroundShopsResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Shops");
		// A missing array leaves its list empty, since the loop condition checks for null.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.shops.add(new AroundShop(array.optJSONObject(i)));
		}
		array = json.optJSONArray("Areas");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.areas.add(new AreaItem(array.optJSONObject(i)));
		}
		JSONObject paging = json.optJSONObject("Paging");
		// paging stays null when the answer has none, so callers must check it before use.
		this.paging = paging == null ? null : new Paging(paging);
		this.pageInfo = json.optString("PageInfo");
	}

	public static final class Paging {
		public int index;
		public int count;

		Paging(JSONObject json) {
			// Index and Count default to 1, so a missing value reads as page 1 of 1.
			this.index = json.optInt("Index", 1);
			this.count = json.optInt("Count", 1);
		}
	}
}
