/*
 * Turns a reload callback into a fresh bind of the detail page's content, using the view's own
 * host activity.
 */
package unnamed;

import cn.zhui.client3660921.view.CommodityDetailPageView;

public final class DetailBinder
  implements DetailBinding
{
  private CommodityDetailPageView view;

  public DetailBinder(CommodityDetailPageView view)
  {
    this.view = view;
  } 

  @Override
  public final void onReload()
  {
    CommodityDetailPageView.bindContent(this.view, CommodityDetailPageView.getHostActivity(this.view));
  }
}
