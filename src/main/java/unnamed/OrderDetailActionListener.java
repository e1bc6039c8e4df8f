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
   * Starts the bound item for a result (60234) from the page state, the same call as the confirm
   * listener, so that a change it reports (60235) reloads the page.
   */
  public final void onClick(View view)
  {
    ActionLauncher.open(WeShopOrderDetailPage.getActivity(this.page), this.item, "", 1, null, null, null);
  }
}
