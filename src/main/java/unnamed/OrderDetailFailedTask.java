/*
 * Runnable that reaches the order detail page through the detail loader it holds.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

final class OrderDetailFailedTask
  implements Runnable
{
  private OrderDetailLoader outer;

  OrderDetailFailedTask(OrderDetailLoader parent)
  {
    this.outer = parent;
  }

  /**
   * Shows the stored result's status message; the loader posts this only when that status is not
   * success.
   */
  public final void run()
  {
    WeShopOrderDetailPage.showDetailMessage(this.outer.page, WeShopOrderDetailPage.getActivity(this.outer.page), WeShopOrderDetailPage.getDetailResult(this.outer.page).status.message);
  }
}
