/*
 * Holds one name and value entry, with a type code, of a cart group's info list.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class CartItemInfo
{
  public int type;
  public String name;
  public String value;

  public CartItemInfo(WeShopOrderCartView view)
  {
  }
}
