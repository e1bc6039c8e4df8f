/*
 * Retries a failed action by showing the view's progress dialog again and running the view's retry
 * runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.ActionView;

final class RetryClickListener implements DialogInterface.OnClickListener
{
    private ActionErrorDialogRunnable parent;

    RetryClickListener(ActionErrorDialogRunnable runnable)
    {
        this.parent = runnable;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        // The dialog is shown on the calling thread before the worker starts.
        ActionView.getProgressDialog(this.parent.owner.view).show();
        (new Thread(ActionView.getRetryRunnable(this.parent.owner.view))).start();
    }
}
