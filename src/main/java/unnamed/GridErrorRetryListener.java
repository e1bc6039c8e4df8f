/*
 * Handles Retry in the load-failure dialog by showing the grid's progress dialog again and
 * rerunning the grid's load runnable on a new thread, leaving page and params unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridView;

final class GridErrorRetryListener implements DialogInterface.OnClickListener {
    private GridErrorDialogRunnable errorRunnable;

    GridErrorRetryListener(GridErrorDialogRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getProgressDialog(this.errorRunnable.loader.gridView).show();
        new Thread(CListGridView.getLoadRunnable(this.errorRunnable.loader.gridView)).start();
    }
}
