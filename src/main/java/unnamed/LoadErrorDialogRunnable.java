package unnamed;

import android.app.AlertDialog;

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

    /**
     * Shows the load failure with a retry button that restarts content loading. The second button
     * is handled by CancelLoadClickListener.
     */
    public final void run()
    {
        (new AlertDialog.Builder(activity)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new RetryLoadClickListener(this)).setNegativeButton(2131165275, new CancelLoadClickListener(this)).show();
    }
}
