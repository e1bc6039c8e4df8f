/*
 * Holds the views of a detailed coupon row, including the use and detail buttons, stored as the
 * row's tag so CouponAdapter can rebind recycled rows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.MyCouponActivity;

public final class DetailCouponViewHolder {
	
	DetailCouponViewHolder(MyCouponActivity activity){}

	ImageView icon;
	
	TextView titleView;
	TextView subtitleView;
	
	TextView priceView;
	TextView validView;
	TextView useButton;
	TextView detailButton;
	TextView hintView;
}
