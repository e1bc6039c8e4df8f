/*
 * Starts an ACTION_VIEW intent for the download URL from the dialog's own context.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Confirms a download: the file is handed to the system to fetch. */
public final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
	/**
	 * Kept as a string and parsed with Uri.parse only when the button is clicked.
	 */
	private String url;

	public DownloadConfirmClickListener(DownloadListener owner, String url) {
		this.url = url;
	}

	/**
	 * The dialog must be a Dialog, since its context is taken through a cast.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
	}
}
