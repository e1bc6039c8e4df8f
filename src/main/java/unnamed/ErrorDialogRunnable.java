/*
 * Runs on the UI thread after a full-list load fails. It shows an alert with the exception's
 * message, offering retry or cancel; cancel closes the host activity. Any exception while building
 * or showing the dialog is ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListFullView;

final class ErrorDialogRunnable implements Runnable {
	/**
	 * Read through by FinishClickListener to reach the failed task's view.
	 */
	final FullListLoadTask owner;
	private Exception error;

	ErrorDialogRunnable(FullListLoadTask owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CListFullView.getHostActivity(this.owner.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.retry, new FullListRetryListener(this))
					.setNegativeButton(R.string.cancel, new FinishClickListener(this)).show();
		} catch (Exception e) {
		}

	}
}
