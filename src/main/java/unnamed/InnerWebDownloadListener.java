/*
 * Web view download hook that shows a confirmation dialog instead of starting a download. The
 * confirm button's listener receives this listener and the requested URL; the cancel button's
 * listener receives only this listener. The user agent, content disposition, MIME type and length
 * are not passed on, and the dialog is the only thing onDownloadStart does.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.InnerWebView;

/**
 * Confirms with the user before any download; the constructor argument is not kept.
 */
public final class InnerWebDownloadListener implements DownloadListener {
	public InnerWebDownloadListener(InnerWebView webView) {
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// MyApplication.currentContext must be a live activity, or showing the dialog fails.
		new AlertDialog.Builder(MyApplication.currentContext)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.text_inner_alert)
				.setMessage(R.string.text_inner_download_confirm)
				.setPositiveButton(R.string.text_inner_confirm,
						new DownloadConfirmClickListener(this, url))
				.setNegativeButton(R.string.text_inner_cancel,
						new DownloadCancelClickListener(this)).show();
	}
}
