/*
 * Posted to the UI thread when a cart submission comes back unsuccessful. It shows the server's
 * status message, reaching the cart view through the submit task's prepare runnable and its click
 * listener.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderCartView;

final class OrderCartSubmitResultRunnable
    implements Runnable
{

    OrderCartSubmitResultRunnable(OrderCartSubmitRunnable submitTask, CartSubmitResult submitResult)
    {
        task = submitTask;
        result = submitResult;
    }

    public final void run()
    {
        WeShopOrderCartView.showMessage(task.task.listener.view, WeShopOrderCartView.getActivity(task.task.listener.view), result.status.message);
    }

    private OrderCartSubmitRunnable task;
    private CartSubmitResult result;
}
