/*
 * Holds the views of one personal center list row: an icon, title, subtitle, badge, count and
 * arrow across two layouts. Its constructor ignores the view it is given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder {

    LinearLayout rootLayout;
    
    ImageView iconView;
    
    TextView titleText;
    
    LinearLayout secondLayout;
    
    TextView subtitleText;
    
    TextView badgeText;
    
    ImageView arrowView;
    
    TextView countText;

    PersonalCenterViewHolder(WeShopPersonalCenterView view) {}
}
