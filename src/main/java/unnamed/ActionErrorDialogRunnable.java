package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.view.ActionView;

/**
 * Offers retry or cancel after a failed action. The message is the exception's own message, which
 * may be null.
 */
final class ActionErrorDialogRunnable implements Runnable
{
    final ActionRunner owner;
    private Exception error;

    ActionErrorDialogRunnable(ActionRunner runner, Exception e)
    {
        this.owner = runner;
        this.error = e;
    }

    public final void run()
    {
        try
        {
            (new AlertDialog.Builder(ActionView.getActivity(this.owner.view))).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new RetryClickListener(this)).setNegativeButton(2131165225, new CancelClickListener(this)).show();
            // Reached only if the dialog was shown. Any failure while building it is ignored and
            // leaves the action unfinished.
            ActionView.setFinished(this.owner.view, true);
        }
        catch (Exception ignored)
        {
            ;
        }
    }
}
