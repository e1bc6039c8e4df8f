/*
 * Shows the exception from a failed action request in a dialog with retry and cancel buttons, then
 * marks the owning view finished. Both button listeners reach the view through the package-visible
 * owner field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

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
            (new AlertDialog.Builder(ActionView.getActivity(this.owner.view))).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new RetryClickListener(this)).setNegativeButton(R.string.cancel, new CancelClickListener(this)).show();
            // This runs only if show() returned. If building or showing the dialog throws, the
            // catch swallows it and the finished flag is left as it was.
            ActionView.setFinished(this.owner.view, true);
        }
        catch (Exception ignored)
        {
            ;
        }
    }
}
