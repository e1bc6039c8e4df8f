/*
 * Background job that fetches the user's coupon list with the ft=-2 query and stores it in the
 * activity. It then posts either the empty-view or the list-show runnable to the main thread. The
 * empty check reads the stored value, so a null list and an empty list both count as empty.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponListLoader implements Runnable {

	final MyCouponActivity activity;

	public CouponListLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String uri = AppConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + AppConfig.getCommonParams(context);
			CouponListResponse response = new CouponListResponse(HttpClient.request(context, uri, 0, true, false));
			// A failed status or any exception posts nothing, leaving the views as they were.
			if (response.status.success) {
				MyCouponActivity.setAvailableCoupons(activity, response.coupons);
				if ((MyCouponActivity.getAvailableCoupons(activity) == null) || (MyCouponActivity.getAvailableCoupons(activity).size() <= 0)) {
					MyCouponActivity.getHandler(activity).post(new CouponEmptyRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponListShowRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
