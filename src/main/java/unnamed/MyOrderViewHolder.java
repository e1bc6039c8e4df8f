package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopMyOrderView;

/**
 * Caches a row's child views so recycled rows skip findViewById. The constructor argument is not
 * kept.
 */
public final class MyOrderViewHolder
{

    MyOrderViewHolder(WeShopMyOrderView weshopmyorderview)
    {
    }

    TextView actionView;
    TextView countView;
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView secondActionView;
    TextView titleView;
    TextView totalView;
}
