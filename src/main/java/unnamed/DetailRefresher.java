/*
 * When data is ready, passes the view's stored page data to its host activity's handlePageData,
 * the same call that DetailPopulator ends with.
 */
package unnamed;

import cn.zhui.client3660921.view.CommodityDetailPageView;

public final class DetailRefresher
  implements DetailCallback
{
  private CommodityDetailPageView view;

  public DetailRefresher(CommodityDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void onDataReady()
  {
    CommodityDetailPageView.getHostActivity(this.view).handlePageData(CommodityDetailPageView.getPageData(this.view));
  }
}
