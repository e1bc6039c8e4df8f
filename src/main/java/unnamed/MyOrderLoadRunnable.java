/*
 * A background task that fetches one page of the user's orders for the view's action parameter and
 * page number. It stores the result on the view, then either shows the orders or posts a failure
 * runnable to the UI handler.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMyOrderView;

public final class MyOrderLoadRunnable
    implements Runnable
{

    public MyOrderLoadRunnable(WeShopMyOrderView view)
    {
        orderView = view;
    }

    public final void run()
    {
        WeShopMyOrderView.setLoading(orderView, true);
        try
        {
            WeShopMyOrderView.setOrderResult(orderView, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(orderView), WeShopMyOrderView.getActionParam(orderView), 20, WeShopMyOrderView.getPage(orderView)));
            // A response that parses but reports failure is handed to MyOrderFailedRunnable on the
            // UI thread, not to the catch below.
            if(!WeShopMyOrderView.getOrderResult(orderView).status.success)
            {
                WeShopMyOrderView.getUiHandler(orderView).post(new MyOrderFailedRunnable(this));
            } else
            {
                WeShopMyOrderView.showOrders(orderView);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // The exception path clears the loading flag itself, then posts the error message to
            // the UI thread.
            WeShopMyOrderView.setLoading(orderView, false);
            WeShopMyOrderView.getUiHandler(orderView).post(new MyOrderErrorRunnable(this, e));
        }
    }

    final WeShopMyOrderView orderView;
}
