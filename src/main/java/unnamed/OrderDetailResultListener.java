package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

/**
 * Activity-result callback for the detail page; only requestCode 60234 is acted on, and other codes
 * are ignored.
 */
public final class OrderDetailResultListener
  implements ActivityResultListener
{
  final WeShopOrderDetailPage page;

  public OrderDetailResultListener(WeShopOrderDetailPage page)
  {
    this.page = page;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 60234)
      new Thread(new OrderDetailRetryTask(this, resultCode)).start();
  }
}
