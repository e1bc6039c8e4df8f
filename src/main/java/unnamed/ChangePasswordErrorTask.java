/*
 * Logs the exception when it is built and, when run, shows a short account_error toast on the
 * activity reached through task.clickHandler.layout.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;

/** The password change request failed: a network error is shown. */
final class ChangePasswordErrorTask implements Runnable {
	private PasswordChangeTask task;

	ChangePasswordErrorTask(PasswordChangeTask task, Exception e) {
		this.task = task;
		ApiClient.logDebug("ZhuiDebug", "password change: " + e);
	}

	public final void run() {
		Toast.makeText(this.task.clickHandler.layout.activity, R.string.account_error, Toast.LENGTH_SHORT).show();
	}
}
