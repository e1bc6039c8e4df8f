package unnamed;

import android.content.Context;

import cn.zhui.client3660921.view.WeShopLogisticView;

final class LogisticQueryRunnable
    implements Runnable
{

    LogisticQueryRunnable(LogisticOptionClickListener logisticoptionclicklistener)
    {
        listener = logisticoptionclicklistener;
    }

    public final void run()
    {
        try
        {
            // Runs off the UI thread. The progress dialog is dismissed on both success and
            // failure.
            LogisticResult logisticresult = ApiClient.getLogistic((Context)WeShopLogisticView.getActivity(listener.view), listener.selected.actionParam);
            WeShopLogisticView.getProgressDialog(listener.view).dismiss();
            // The result is handed to the page handler whatever its status.
            WeShopLogisticView.getHandler(listener.view).post(new LogisticResultRunnable(this, logisticresult));
        }
        catch(Exception exception)
        {
            WeShopLogisticView.getProgressDialog(listener.view).dismiss();
            exception.printStackTrace();
        }
    }

    final LogisticOptionClickListener listener;
}
