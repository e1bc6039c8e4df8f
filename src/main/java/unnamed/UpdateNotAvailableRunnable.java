/*
 * Toasts the server's status message when no new version exists; a reply without "StatusInfo"
 * leaves that message empty.
 */
package unnamed;

import android.widget.Toast;

/** No new version: the server's message is shown. */
final class UpdateNotAvailableRunnable implements Runnable {
	private UpdateCheckTask task;
	private UpdateResponse response;

	UpdateNotAvailableRunnable(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(this.task.owner.parent.activity, this.response.status.message, Toast.LENGTH_SHORT).show();
	}
}
