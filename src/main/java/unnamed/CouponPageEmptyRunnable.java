/*
 * Runs on the main thread after CouponPageLoader posts it because the merged coupon list is null
 * or empty. It hides the list and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.MyCouponActivity;

final class CouponPageEmptyRunnable implements Runnable {
	private CouponPageLoader owner;

	CouponPageEmptyRunnable(CouponPageLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(this.owner.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.owner.activity).setVisibility(View.VISIBLE);
	}
}
