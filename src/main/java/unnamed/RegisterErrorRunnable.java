/*
 * Dialog shown after a failed automatic registration. It is built from the failed RegisterTask's
 * context and its status message.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3660921.R;

/**
 * Shows why the automatic registration failed; retry registers again.
 */
final class RegisterErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private RegisterTask task;

	RegisterErrorRunnable(RegisterTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Cancel has no listener, so it only closes the dialog.
		new AlertDialog.Builder(this.task.context).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip)
				.setMessage(this.task.result.status.message).setPositiveButton(R.string.retry, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Retry starts a fresh RegisterTask with the same context instead of re-running the old
		// one, since an AsyncTask instance can execute only once.
		new RegisterTask(this.task.context).execute();
	}
}
