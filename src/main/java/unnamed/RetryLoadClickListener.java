/*
 * Restarts content loading from the load-error dialog's retry button. It sets the loading state
 * before starting the load task on a new thread, in the same order the location callbacks use.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.main;

final class RetryLoadClickListener implements DialogInterface.OnClickListener
{
    private LoadErrorDialogRunnable parent;

    RetryLoadClickListener(LoadErrorDialogRunnable runnable)
    {
        this.parent = runnable;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        ApiClient.logDebug("ZhuiDebug", "loadContent Start 4");
        main.setLoading(parent.activity, true);
        (new Thread(main.getLoadContentTask(parent.activity))).start();
    }
}
