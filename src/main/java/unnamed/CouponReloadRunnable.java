/*
 * Does the same as CouponRefreshRunnable: when run, it asks the activity to load the coupon page.
 */
package unnamed;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {
	private MyCouponActivity activity;

	public CouponReloadRunnable(MyCouponActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadCouponPage(this.activity);
	}
}
