/*
 * Dismisses the download dialog; the owner argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** Declines a download. */
public final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
	public DownloadCancelClickListener(DownloadListener owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
