/*
 * Holds the views of the personal center's user header: banner, divider, avatar, name, arrow,
 * phone, level, points and container.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.component.LayoutImageView;
import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopPersonalCenterView;

public final class PersonalCenterUserHolder {

    LayoutImageView banner;
    
    View divider;
    
    RoundImageView avatar;
    
    TextView nameText;
    
    ImageView arrowIcon;
    
    TextView phoneText;
    
    TextView levelText;
    
    TextView pointsText;
    
    LinearLayout container;

    /**
     * The view argument is ignored, and every field stays null until it is assigned.
     */
    PersonalCenterUserHolder(WeShopPersonalCenterView view) {}
}
