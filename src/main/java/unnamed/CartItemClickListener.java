/*
 * Click handler for one cart row that opens the cart view's option picker for the row item's
 * group.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class CartItemClickListener
  implements View.OnClickListener
{
  private OrderCartAdapter adapter;
  private CartItem item;

  CartItemClickListener(OrderCartAdapter adapter, CartItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View view)
  {
    // The group's info list and option list are both looked up by the item's group index when the
    // click happens, so the picker gets the maps' contents at that moment.
    WeShopOrderCartView.openOptionPicker(this.adapter.view, this.item.groupIndex, (List)this.adapter.view.infoMap.get(this.item.groupIndex), (ArrayList)this.adapter.view.optionMap.get(this.item.groupIndex));
  }
}
