/*
 * Background job that requests one page of twenty coupons, using the activity's current page
 * number. It stores the response in the activity and merges it into the activity's coupon list. It
 * then posts a refresh or empty-view runnable to the main thread. Later steps read the stored
 * response back through the activity, and page number and count are written back there for the
 * next call.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponPageLoader implements Runnable {
	final MyCouponActivity activity;

	public CouponPageLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			int page = MyCouponActivity.getCurrentPage(this.activity);
			
			String url = AppConfig.getServerUrl(context, "");
			
			url = url + "/weshop/coupon/wsusercouponlist.json?&CurrentPage="
					+ page + "&PageSize=20";
			url = url + AppConfig.getCommonParams(context);
			CouponListResponse response = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			MyCouponActivity.setPageResponse(this.activity, response);
			// A failed status or an exception posts nothing, so the views stay as they were.
			if (MyCouponActivity.getPageResponse(this.activity).status.success) {
				if (MyCouponActivity.getPageResponse(this.activity).pageInfo != null) {
					// When pageInfo is missing, the current page and page count keep their earlier
					// values.
					MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getPageResponse(this.activity).pageInfo.currentPage);
					MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getPageResponse(this.activity).pageInfo.pageCount);
				}

				// Equality marks the last page: page 3 of 3 sets isLastPage true, and page 2 of 3
				// sets it false.
				if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity)) {
					MyCouponActivity.getCouponListView(this.activity).isLastPage = true;
				} else {
					MyCouponActivity.getCouponListView(this.activity).isLastPage = false;
				}

				// Page 1 replaces the list, while page 2 and later append, so reloading from page
				// 1 drops earlier pages.
				if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
					MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getPageResponse(this.activity).coupons);
				} else {
					MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getPageResponse(this.activity).coupons);
				}

				// Extra coupons in moreCoupons are appended after the page's own coupons.
				if (MyCouponActivity.getPageResponse(this.activity).moreCoupons != null && MyCouponActivity.getPageResponse(this.activity).moreCoupons.size() > 0) {
					MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getPageResponse(this.activity).moreCoupons);
				}

				if (MyCouponActivity.getCoupons(this.activity) != null && MyCouponActivity.getCoupons(this.activity).size() > 0) {
					MyCouponActivity.getHandler(this.activity).post(new CouponAdapterRefreshRunnable(this));
				} else {
					MyCouponActivity.getHandler(this.activity).post(new CouponPageEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
