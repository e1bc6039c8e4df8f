/*
 * Shows an alert with a failed load's exception message, posted by GridLoadRunnable to the grid's
 * handler. Retry restarts the load through GridErrorRetryListener, and Cancel finishes the
 * activity through GridErrorFinishListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGridView;

final class GridErrorDialogRunnable implements Runnable {
    /**
     * Package-visible so both button listeners can reach the grid view through this runnable.
     */
    final GridLoadRunnable loader;
    private Exception error;

    GridErrorDialogRunnable(GridLoadRunnable loader ,Exception e) {
        this.loader = loader;
        this.error = e;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CListGridView.getActivity(this.loader.gridView)).setIcon(R.drawable.ic_dialog_alert)
                    .setTitle(R.string.load_failed_title).setMessage(this.error.getMessage()).setPositiveButton(
                            R.string.retry, new GridErrorRetryListener(this))
                    .setNegativeButton(R.string.cancel, new GridErrorFinishListener(this)).show();
        } catch (Exception e) {
        }
    }
}
