/*
 * Posted to show the account error toast after the login request throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;

/** The login request failed: a network error is shown. */
final class LoginErrorTask implements Runnable {
	private LoginTask task;

	LoginErrorTask(LoginTask task, Exception e) {
		this.task = task;
		// The exception is logged when the task is created, on the thread that caught it, and is
		// not kept.
		ApiClient.logDebug("ZhuiDebug", "login: " + e);
	}

	public final void run() {
		Toast.makeText(this.task.listener.layout.activity, R.string.account_error, Toast.LENGTH_SHORT).show();
	}
}
