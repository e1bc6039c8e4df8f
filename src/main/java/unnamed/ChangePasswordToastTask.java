/*
 * Holds a message and, when run, shows it as a short toast on the activity reached through
 * task.clickHandler.layout.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the password change. */
final class ChangePasswordToastTask implements Runnable {
	private PasswordChangeTask task;
	private String message;

	ChangePasswordToastTask(PasswordChangeTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(this.task.clickHandler.layout.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
