/*
 * Runs on the main thread after CouponListLoader posts it because no coupons came back. It hides
 * the coupon list and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.MyCouponActivity;

final class CouponEmptyRunnable implements Runnable {
	private CouponListLoader owner;

	CouponEmptyRunnable(CouponListLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(this.owner.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.owner.activity).setVisibility(View.VISIBLE);
	}
}
