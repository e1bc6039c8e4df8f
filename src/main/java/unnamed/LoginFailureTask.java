/*
 * Runnable that toasts the status message of a refused login in the activity of the login task's
 * layout.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the server refused the login. */
final class LoginFailureTask implements Runnable {
	private LoginTask task;
	private LoginResponse response;

	LoginFailureTask(LoginTask task, LoginResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(this.task.listener.layout.activity, this.response.result.message, Toast.LENGTH_SHORT).show();
	}
}
