/*
 * Handles the cancel button of the action error dialog by finishing the whole activity that hosts
 * the failed view, not just the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.ActionView;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    private ActionErrorDialogRunnable parent;

    CancelClickListener(ActionErrorDialogRunnable runnable)
    {
        this.parent = runnable;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        ActionView.getActivity(this.parent.owner.view).finish();
    }
}
