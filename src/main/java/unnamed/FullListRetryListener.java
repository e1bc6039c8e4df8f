/*
 * Dialog button listener that reaches the list view through its ErrorDialogRunnable and that
 * runnable's task, then restarts loading.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListFullView;

/**
 * Retry button of the load error dialog.
 */
final class FullListRetryListener implements DialogInterface.OnClickListener {
	/**
	 * The chain owner.owner.view leads to the CListFullView whose load runnable is rerun.
	 */
	private ErrorDialogRunnable owner;

	FullListRetryListener(ErrorDialogRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Runs the list's load runnable again on a new thread, not on the UI thread.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		(new Thread(CListFullView.getLoadRunnable(this.owner.owner.view))).start();
	}
}
