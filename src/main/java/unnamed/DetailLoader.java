/*
 * Fetches the commodity detail page on a background thread, and the view's loading flag keeps more
 * than one fetch from running. On success it applies the returned UI config and closes the
 * progress dialog. A failed status is posted to the handler as a LoadResultPoster. An exception
 * clears the flag, closes the dialog and posts a LoadErrorDialog.
 */
package unnamed;

import cn.zhui.client3660921.view.CommodityDetailPageView;

public final class DetailLoader
        implements Runnable
    {
	final CommodityDetailPageView view;
      public DetailLoader(CommodityDetailPageView view)
      {
    	  this.view = view;
      }

      public final void run() {
          // If a load is already marked as running, this call returns at once.
          if (!CommodityDetailPageView.isLoading(view)) {
        	  CommodityDetailPageView.setLoading(view, true);
        	  ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
          try
          {
              // The fetch uses the action item's zid, actionId and actionParam, page 1 and a count
              // of 200; the result is stored on the view before its status is read.
              CommodityDetailPageView.setPageData(this.view, ApiClient.fetchPage(CommodityDetailPageView.getHostActivity(this.view), CommodityDetailPageView.getActionItem(view).zid, CommodityDetailPageView.getActionItem(view).actionId, "",CommodityDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200,CommodityDetailPageView.getActionItem(view), true));

              ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");

              if (!CommodityDetailPageView.getPageData(view).status.success) {
            	  CommodityDetailPageView.getHandler(view).post(new LoadResultPoster(this,CommodityDetailPageView.getPageData(view).status));
              } else{
            	  view.setUI(CommodityDetailPageView.getHostActivity(view), CommodityDetailPageView.getPageData(view).detail.uiConfig);
            	  CommodityDetailPageView.getProgressDialog(view).dismiss();
              }
          } catch (Exception e) {
        	  CommodityDetailPageView.setLoading(view, false);
        	  CommodityDetailPageView.getProgressDialog(view).dismiss();
        	  CommodityDetailPageView.getHandler(view).post(new LoadErrorDialog(this,e));
          } } }
      
     
    }
