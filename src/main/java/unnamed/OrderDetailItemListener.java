package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

public final class OrderDetailItemListener
  implements View.OnClickListener
{
  private WeShopOrderDetailPage page;

  public OrderDetailItemListener(WeShopOrderDetailPage page)
  {
    this.page = page;
  }

  /**
   * Disables the result's second item, then starts it for a result (60234); items needs at least
   * two entries or get(1) throws.
   */
  public final void onClick(View view)
  {
    ((ActionItem)WeShopOrderDetailPage.getDetailResult(this.page).actions.get(1)).enabled = false;
    ActionLauncher.open(WeShopOrderDetailPage.getActivity(this.page), (ActionItem)WeShopOrderDetailPage.getDetailResult(this.page).actions.get(1), "", 1, null, null, null);
  }
}
