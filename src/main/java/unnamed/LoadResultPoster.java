/*
 * Posted by DetailLoader when a fetch returns an unsuccessful status; on the handler's thread it
 * asks the view to show that status.
 */
package unnamed;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class LoadResultPoster
  implements Runnable
{
  private StatusResult info;
  private DetailLoader loader;

  LoadResultPoster(DetailLoader loader, StatusResult info)
  {
    this.loader = loader;
    this.info = info;
  }

  public final void run()
  {
	  this.loader.view.showStatus(CommodityDetailPageView.getHostActivity(this.loader.view), this.info);
  }
}
