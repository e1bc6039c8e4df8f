/*
 * Shows a failed content load as a dialog with the exception's message. Retry restarts loading
 * through RetryLoadClickListener and the exit button goes to CancelLoadClickListener; both reach
 * the activity through the package-visible activity field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.main;

public final class LoadErrorDialogRunnable implements Runnable
{
    final main activity;
    private Exception error;

    public LoadErrorDialogRunnable(main mainActivity, Exception exception)
    {
        activity = mainActivity;
        error = exception;
    }

    public final void run()
    {
        (new AlertDialog.Builder(activity)).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new RetryLoadClickListener(this)).setNegativeButton(R.string.dialog_exit, new CancelLoadClickListener(this)).show();
    }
}
