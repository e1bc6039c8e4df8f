/*
 * Shows a confirm or cancel dialog for each download a web view starts. Confirm goes to
 * DownloadConfirmClickListener with the URL, and cancel goes to DownloadCancelClickListener; each
 * gets this listener as its owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.R;

/** Asks before a download from the web app. */
final class WebViewDownloadListener implements DownloadListener {
	private HtmlModeLoader host;

	WebViewDownloadListener(HtmlModeLoader host) {
		this.host = host;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		// The dialog is built on the host holder's activity, so that activity has to be set before
		// any download starts.
		new AlertDialog.Builder(this.host.holder.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip)
				.setMessage(R.string.download_confirm_message)
				.setPositiveButton(R.string.dialog_confirm, new DownloadConfirmClickListener(this, url))
				.setNegativeButton(R.string.dialog_cancel, new DownloadCancelClickListener(this)).show();
	}
}
