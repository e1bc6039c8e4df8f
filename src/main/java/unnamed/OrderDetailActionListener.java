package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

public final class OrderDetailActionListener
  implements View.OnClickListener
{
  private WeShopOrderDetailPage page;
  private ActionItem item;

  public OrderDetailActionListener(WeShopOrderDetailPage page, ActionItem item)
  {
    this.page = page;
    this.item = item;
  }

  /**
   * Launches the bound item for the page state with a null third argument, the same call as the
   * confirm listener.
   */
  public final void onClick(View view)
  {
    ActionLauncher.launch(WeShopOrderDetailPage.getState(this.page), this.item, null);
  }
}
