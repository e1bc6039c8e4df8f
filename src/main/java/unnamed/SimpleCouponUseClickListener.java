/*
 * Click listener that hands the bound item's couponId and the adapter's activity to
 * MyCouponActivity.useCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.MyCouponActivity;

/**
 * Use button handler for type 2 coupon rows.
 */
final class SimpleCouponUseClickListener implements View.OnClickListener {

	private CouponAdapter adapter;
	
	/**
	 * Fixed at construction, so a row needs a new listener to act on another coupon.
	 */
	private OrderItem item;
	
	SimpleCouponUseClickListener(CouponAdapter adapter, OrderItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// Passes the couponId captured when the row was bound.
		MyCouponActivity.useCoupon(adapter.activity, item.couponId);
	}

}
