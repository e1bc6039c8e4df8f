/*
 * Caches the one label view of a submit option row.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class SubmitItemHolder
{
  TextView titleView;

  SubmitItemHolder(WeShopOrderSubmitView view)
  {
  }
}
