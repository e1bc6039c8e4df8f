/*
 * Caches the logo, badge, name, hours and label views of one shop row, so a reused row is filled
 * without view lookups.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopAroundView;

public final class ShopItemHolder
{
    RoundImageView avatarImage;
    TextView badgeText;
    TextView nameText;
    TextView hoursText;
    TextView discountText;

    public ShopItemHolder(WeShopAroundView aroundView) {}
}
