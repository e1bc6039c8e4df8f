/*
 * Posted to the UI thread after an order load throws. It shows the exception's message through the
 * order view's message helper.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMyOrderView;

final class MyOrderErrorRunnable
    implements Runnable
{

    MyOrderErrorRunnable(MyOrderLoadRunnable task, Exception error)
    {
        this.task = task;
        this.error = error;
    }

    public final void run()
    {
        WeShopMyOrderView.showMessage(task.orderView, WeShopMyOrderView.getActivity(task.orderView), error.getMessage());
    }

    private MyOrderLoadRunnable task;
    private Exception error;
}
