package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.MyCouponActivity;

/**
 * Tap handler for the coupon list that launches the tapped coupon's action, if it has one.
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private MyCouponActivity activity;

	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions run one ahead of coupon indexes, so tapping position 3 reads coupon index 2.
        // An item with a null action does nothing.
        if(((OrderItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).action != null) {
            ActionLauncher.launch(MyCouponActivity.getContext(this.activity),
            ((OrderItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).action, null);
        }
    }
}
