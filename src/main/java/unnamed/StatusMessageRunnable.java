/*
 * Captures an activity, a message and a status so they can be shown later by posting this
 * runnable; run passes all three unchanged to the launcher's status-message display.
 */
package unnamed;

import android.app.Activity;

/** Shows a server message from a background thread's result. */
final class StatusMessageRunnable implements Runnable {
	private Activity activity;
	private String message;
	private StatusResult status;

	StatusMessageRunnable(Activity activity, String message, StatusResult status) {
		this.activity = activity;
		this.message = message;
		this.status = status;
	}

	@Override
	public void run() {
		ActionLauncher.showStatusMessage(this.activity, this.message, this.status);
	}
}
