/*
 * Posted by PageLoader after a load fails. It shows an error dialog on the activity of the
 * loader's view. The retry button restarts loading through GridImgTxtRetryListener and the exit
 * button goes to ExitClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGridImgTxtView;

/**
 * Shows the load error with a retry button and an exit button. The message is the exception's own
 * text and may be null.
 */
final class GridImgTxtErrorRunnable implements Runnable {
    /**
     * Package-visible so that GridImgTxtRetryListener can reach the loader's view through
     * owner.owner.
     */
    final PageLoader owner;
	private Exception error;

	GridImgTxtErrorRunnable(PageLoader loader, Exception error) {
        this.owner = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            // Failures while building or showing the dialog are ignored, so the posted task does
            // not throw.
            new AlertDialog.Builder(CListGridImgTxtView.activity(owner.view)).setIcon(R.drawable.ic_launcher).setTitle(R.string.exception).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new GridImgTxtRetryListener(this)).setNegativeButton(R.string.exit, new ExitClickListener(this)).show();
        } catch (Exception e) {
        }
    }
}
