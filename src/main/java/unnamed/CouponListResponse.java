/*
 * Parses one coupon list reply from JSON into its status, an optional page position and two coupon
 * lists, each parsed as OrderItem entries.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the user's coupons: its status, page position, the page's coupons and the offered
 * ones sent with it.
 */
public final class CouponListResponse {
	public StatusResult status;
	public PageInfo pageInfo;
	public ArrayList coupons;
	public ArrayList moreCoupons;

	public CouponListResponse(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONObject page = json.optJSONObject("PageInfo");
		// Without a PageInfo object, pageInfo stays null, so readers must check it before paging.
		if (page != null) {
			this.pageInfo = new PageInfo();
			// optInt gives 0 for a missing key, so both counts default to 0.
			this.pageInfo.currentPage = page.optInt("CurrentPage");
			this.pageInfo.pageCount = page.optInt("PageCount");
		}
		this.coupons = OrderItem.parseList(json.optJSONArray("Coupons"));
		this.moreCoupons = OrderItem.parseList(json.optJSONArray("MoreCoupons"));
	}

	public static final class PageInfo {
		public int currentPage;
		public int pageCount;
	}
}
