/*
 * When run, it asks the activity to load the coupon page; it holds no state beyond the activity.
 */
package unnamed;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable {
	private MyCouponActivity activity;

	public CouponRefreshRunnable(MyCouponActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadCouponPage(this.activity);
	}
}
