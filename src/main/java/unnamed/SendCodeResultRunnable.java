/*
 * Shows a status message on the login view through its showMessage helper. SendCodeRunnable posts
 * it for a failed request or an exception.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopLoginView;

final class SendCodeResultRunnable
    implements Runnable
{

    SendCodeResultRunnable(SendCodeRunnable runnable, StatusResult status)
    {
        task = runnable;
        result = status;
    }

    public final void run()
    {
        WeShopLoginView.showMessage(task.listener.view, WeShopLoginView.getActivity(task.listener.view), result.message);
    }

    private SendCodeRunnable task;
    private StatusResult result;
}
