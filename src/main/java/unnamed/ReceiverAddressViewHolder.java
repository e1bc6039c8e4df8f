/*
 * Caches the five text views of one address row, so ReceiverAddressAdapter can rebind a recycled
 * row without looking them up again.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder {
    TextView selectArea;
    TextView editArea;
    TextView addressText;
    TextView nameText;
    TextView defaultTag;

    ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view) {
    }
}
