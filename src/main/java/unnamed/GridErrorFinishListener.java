/*
 * Handles Cancel in the load-failure dialog by finishing the activity that hosts the grid, which
 * it reaches through the dialog runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridView;

final class GridErrorFinishListener implements DialogInterface.OnClickListener {
    private GridErrorDialogRunnable errorRunnable;

    GridErrorFinishListener(GridErrorDialogRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getActivity(this.errorRunnable.loader.gridView).finish();
    }
}
