/*
 * One object serves as the Runnable that raises the dialog and as the click listener for both of
 * its buttons. It keeps the loader and the error for both steps.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeiboDetailPageView;

/** Shows a post page's load error with retry (loads again) and close (leaves the screen). */
final class WeiboDetailErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private WeiboDetailLoadRunnable loader;
	private Exception error;

	WeiboDetailErrorRunnable(WeiboDetailLoadRunnable loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public void run() {
		// Building and showing an AlertDialog needs a looper thread, normally the UI thread, so
		// this run has to be posted there and not run on the loader's thread.
		new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.loader.detailView)).setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.tip).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, this)
				.setNegativeButton(R.string.cancel, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			WeiboDetailPageView.getProgressDialog(this.loader.detailView).show();
			// Retry shows the progress dialog first, then runs the same loader on a new Thread,
			// because a finished Thread cannot be started again.
			new Thread(this.loader).start();
		} else {
			WeiboDetailPageView.getActivity(this.loader.detailView).finish();
		}
	}
}
