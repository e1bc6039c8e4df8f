package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopCartView;

/**
 * Holds the views of one cart row. The constructor does not keep its argument, and fields are
 * assigned after construction.
 */
public final class WeShopCartHolder {
    ImageView icon;
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    ImageView thumbnail;
    TextView labelText;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    TextView originalPriceText;
    TextView countText;
    TextView statusText;

    WeShopCartHolder(WeShopCartView cartView)
    {
    }
}
