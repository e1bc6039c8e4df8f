/*
 * Runnable that fetches order detail for the page's action parameter, stores the result on the
 * page, and then branches on the stored result's status.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

public final class OrderDetailLoader
  implements Runnable
{
  final WeShopOrderDetailPage page;

  public OrderDetailLoader(WeShopOrderDetailPage page)
  {
    this.page = page;
  }

  public final void run()
  {
    try
    {
      WeShopOrderDetailPage.setOrderResult(this.page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getActionParam(this.page)));
      
      // A failed status is reported by a task posted to the page's handler, while success calls
      // showContent from this thread.
      if (!WeShopOrderDetailPage.getDetailResult(this.page).status.success)
      {
    	  WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailedTask(this));
      }
      else {
    	  this.page.showContent();
      }
    }
    catch (Exception e)
    {
    	// Any exception, including one raised while checking the status, is printed and then
    	// posted for display.
    	e.printStackTrace();
    	WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, e));
    }
  }
}
