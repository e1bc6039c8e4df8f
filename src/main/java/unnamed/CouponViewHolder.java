/*
 * Holds the icon and four text views of a compact coupon row, stored as the row's tag by
 * CouponAdapter for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponViewHolder {
	
	CouponViewHolder(MyCouponActivity activity){}
	
	ImageView icon;
	
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView dateView;
}
