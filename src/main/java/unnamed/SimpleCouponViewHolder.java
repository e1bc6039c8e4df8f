/*
 * Holds the icon, title and validity text view of a simple type 2 coupon row for reuse by
 * CouponAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.MyCouponActivity;

public final class SimpleCouponViewHolder {
	
	SimpleCouponViewHolder(MyCouponActivity activity){}
	
	ImageView icon;
	
	TextView titleView;
	TextView subtitleView;
}
