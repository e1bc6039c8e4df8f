package unnamed;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

final class OrderDetailRetryTask
  implements Runnable
{
  private OrderDetailResultListener outer;
  private int resultCode;

  OrderDetailRetryTask(OrderDetailResultListener parent, int resultCode)
  {
    this.outer = parent;
    this.resultCode = resultCode;
  }

  public final void run()
  {
    // Starts the page's retry task on a new thread only when the result code is 60235.
    if (this.resultCode == 60235)
      new Thread(WeShopOrderDetailPage.getRetryTask(this.outer.page)).start();
  }
}
