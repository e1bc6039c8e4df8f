/*
 * Runnable posted to the page's handler after a detail load throws, which shows the exception's
 * message through the page's message method with the page's activity.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask
  implements Runnable
{
  private OrderDetailLoader outer;
  private Exception error;

  OrderDetailErrorTask(OrderDetailLoader parent, Exception error)
  {
    this.outer = parent;
    this.error = error;
  }

  public final void run()
  {
    WeShopOrderDetailPage.showDetailMessage(this.outer.page, WeShopOrderDetailPage.getActivity(this.outer.page), this.error.getMessage());
  }
}
