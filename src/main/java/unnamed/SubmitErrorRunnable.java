/*
 * Shows the server's status message from a failed order submission. SubmitOrderRunnable posts it
 * to the UI handler, so the message is shown on the UI thread rather than the worker.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

/**
 * 订单提交错误情况下的相关线程动作
 */
final class SubmitErrorRunnable implements Runnable
{
    private SubmitOrderRunnable parent;
    private SubmitOrderResult result;

    SubmitErrorRunnable(SubmitOrderRunnable parent, SubmitOrderResult result)
    {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopOrderSubmitView.showMessage(parent.parent.orderView, WeShopOrderSubmitView.getActivity(parent.parent.orderView), result.status.message);
    }
}
