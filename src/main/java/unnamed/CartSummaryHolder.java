/*
 * Caches the single label view of one cart option row.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class CartSummaryHolder
{
  TextView nameView;

  CartSummaryHolder(WeShopOrderCartView view)
  {
  }
}
