/*
 * Holds a group's remark text, which starts empty and fills the row's edit field.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class CartRemarkInfo
{
  public int type;
  String remark = "";

  public CartRemarkInfo(WeShopOrderCartView view)
  {
  }
}
