/*
 * Runs on the main thread after CouponDrawTask posts it for a successful draw. It closes the
 * progress dialog and hands the response's detail to the activity for display.
 */
package unnamed;

import cn.zhui.client3660921.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {

	private CouponDrawTask owner;
	private DrawCouponResponse result;

	CouponDrawSuccessRunnable(CouponDrawTask owner, DrawCouponResponse result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(owner.activity).dismiss();
		MyCouponActivity.showDrawnCoupon(owner.activity, this.result.detail);
	}
}
