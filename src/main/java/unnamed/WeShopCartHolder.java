/*
 * Holds the views of one cart row, covering its icon, two layout sections, a thumbnail and its
 * text fields. The fields are public so the cart view can fill them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopCartView;

public final class WeShopCartHolder {
    public ImageView icon;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public ImageView thumbnail;
    public TextView labelText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView countText;
    public TextView statusText;

    public WeShopCartHolder(WeShopCartView cartView)
    {
    }
}
