package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
public final class MyOrderViewHolder
{
    TextView actionView;
    TextView countView;
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView secondActionView;
    TextView titleView;
    TextView totalView;
}
