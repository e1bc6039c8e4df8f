package unnamed;

import android.view.View;

import cn.zhui.client3660921.MyCouponActivity;

final class CouponListShowRunnable implements Runnable {
	private CouponListLoader owner;

	CouponListShowRunnable(CouponListLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void run() {
		// Shows the list and hides the empty view, then sets a fresh CouponAdapter over the
		// available coupons.
		MyCouponActivity.getCouponListView(this.owner.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(this.owner.activity).setVisibility(View.GONE);
		CouponAdapter adapter = new CouponAdapter(this.owner.activity,
				MyCouponActivity.getContext(this.owner.activity), MyCouponActivity.getAvailableCoupons(this.owner.activity));
		MyCouponActivity.getCouponListView(this.owner.activity).setAdapter(adapter);
	}
}
