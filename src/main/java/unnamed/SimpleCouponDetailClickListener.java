/*
 * Click listener that hands the captured item's couponId and the adapter's activity to
 * MyCouponActivity.showCouponDetail.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.MyCouponActivity;

/**
 * Detail button handler for type 2 coupon rows.
 */
final class SimpleCouponDetailClickListener implements View.OnClickListener {

	private CouponAdapter adapter;
	
	/**
	 * Fixed at construction, so a rebound row needs a new listener to show a different coupon.
	 */
	private OrderItem item;
	
	SimpleCouponDetailClickListener(CouponAdapter adapter, OrderItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// Passes the couponId captured when the row was bound, not the current row's.
		MyCouponActivity.showCouponDetail(adapter.activity, item.couponId);
	}

}
