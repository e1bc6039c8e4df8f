/*
 * Posted to the main-thread handler by CouponPageLoader once coupons exist, it asks the activity
 * to refresh its list.
 */
package unnamed;

import cn.zhui.client3660921.MyCouponActivity;

final class CouponAdapterRefreshRunnable implements Runnable {
	private CouponPageLoader owner;

	CouponAdapterRefreshRunnable(CouponPageLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshList(this.owner.activity);
	}
}
