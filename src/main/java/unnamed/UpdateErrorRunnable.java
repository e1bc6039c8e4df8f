/*
 * Shows a short toast on the activity when the update check fails; the exception is logged in the
 * constructor, on the thread that creates this runnable.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;

/** The update check failed: a network error is shown. */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckTask task;

	UpdateErrorRunnable(UpdateCheckTask task, Exception e) {
		this.task = task;
		ApiClient.logDebug("ZhuiDebug", "update check: " + e);
	}

	public final void run() {
		Toast.makeText(this.task.owner.parent.activity, R.string.account_error, Toast.LENGTH_SHORT).show();
	}
}
