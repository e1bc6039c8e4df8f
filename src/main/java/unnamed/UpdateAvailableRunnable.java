/*
 * Shows the update dialog with the server's message; the positive button gives a download address
 * to the confirm listener, and the negative one only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;

/** Shows the new version; the download button opens its address (a path is on the server). */
final class UpdateAvailableRunnable implements Runnable {
	private UpdateCheckTask task;
	private String message;
	private String downloadUrl;

	UpdateAvailableRunnable(UpdateCheckTask task, String message, String downloadUrl) {
		this.task = task;
		this.message = message;
		this.downloadUrl = downloadUrl;
	}

	public final void run() {
		// The stored download path is turned into the address by buildImageUrl with both sizes 0,
		// using the activity reached through task, owner and parent.
		new AlertDialog.Builder(this.task.owner.parent.activity).setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.update_dialog_title).setMessage(this.message)
				.setPositiveButton(R.string.update_positive, new DownloadConfirmClickListener(null,
						ApiClient.buildImageUrl(this.task.owner.parent.activity, this.downloadUrl, 0, 0)))
				.setNegativeButton(R.string.update_negative, null).show();
	}
}
