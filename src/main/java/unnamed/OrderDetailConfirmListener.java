package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmListener
  implements View.OnClickListener
{
  private WeShopOrderDetailPage page;
  private ActionItem item;

  public OrderDetailConfirmListener(WeShopOrderDetailPage page, ActionItem item)
  {
    this.page = page;
    this.item = item;
  }

  /**
   * Starts the bound item for a result (60234) from the page state, the same call as the action
   * listener, so that a change it reports (60235) reloads the page.
   */
  public final void onClick(View view)
  {
    ActionLauncher.open(WeShopOrderDetailPage.getActivity(this.page), this.item, "", 1, null, null, null);
  }
}
