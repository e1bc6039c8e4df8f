package unnamed;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

final class OrderDetailRetryTask
  implements Runnable
{
  private OrderDetailResultListener outer;
  private int requestCode;

  OrderDetailRetryTask(OrderDetailResultListener parent, int requestCode)
  {
    this.outer = parent;
    this.requestCode = requestCode;
  }

  public final void run()
  {
    // Starts the page's retry task on a new thread only when the stored code is 60235.
    if (this.requestCode == 60235)
      new Thread(WeShopOrderDetailPage.getRetryTask(this.outer.page)).start();
  }
}
