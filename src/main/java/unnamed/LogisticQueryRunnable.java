/*
 * Fetches logistic data for the selected option's action parameter and dismisses the view's
 * progress dialog whether or not the fetch works. It posts LogisticResultRunnable to the view's
 * handler only on success; an exception is just logged.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopLogisticView;

final class LogisticQueryRunnable
    implements Runnable
{

    LogisticQueryRunnable(LogisticOptionClickListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        try
        {
            LogisticResult result = ApiClient.getLogistic(WeShopLogisticView.getActivity(listener.view), listener.selected.actionParam);
            WeShopLogisticView.getProgressDialog(listener.view).dismiss();
            WeShopLogisticView.getHandler(listener.view).post(new LogisticResultRunnable(this, result));
        }
        catch(Exception e)
        {
            WeShopLogisticView.getProgressDialog(listener.view).dismiss();
            e.printStackTrace();
        }
    }

    final LogisticOptionClickListener listener;
}
