/*
 * Runnable that reaches the order view through the my-order load task it holds.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMyOrderView;

final class MyOrderFailedRunnable
    implements Runnable
{

    MyOrderFailedRunnable(MyOrderLoadRunnable task)
    {
        this.task = task;
    }

    /**
     * Shows the status message of the failed order result. It runs on the UI handler and starts no
     * new load.
     */
    public final void run()
    {
        WeShopMyOrderView.showMessage(task.orderView, WeShopMyOrderView.getActivity(task.orderView), WeShopMyOrderView.getOrderResult(task.orderView).status.message);
    }

    /**
     * The load task whose orderView this runnable reports on.
     */
    private MyOrderLoadRunnable task;
}
