/*
 * Builds a serializable list page from JSON, holding its status, its ShopItem entries and its
 * paging.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** One page of a coupon or item list: its items (ShopItem) and the paging. */
public final class CouponListResult implements Serializable {
	public StatusResult status;
	public ArrayList items;
	public Paging paging;

	public CouponListResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.items = ShopItem.parseList(json.optJSONArray("Items"));
		// paging is null when PageInfo is absent; optJSONObject is called once to test for it and
		// again to parse it.
		this.paging = json.optJSONObject("PageInfo") == null ? null : new Paging(json.optJSONObject("PageInfo"));
	}
}
