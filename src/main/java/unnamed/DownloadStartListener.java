/*
 * Intercepts WebView download requests and asks for confirmation first. The confirm listener is
 * given the download URL, and the cancel listener is given only this instance, through whose
 * activity field it can reach the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.main;

public final class DownloadStartListener implements DownloadListener
{
    final main activity;

    public DownloadStartListener(main mainActivity)
    {
        this.activity = mainActivity;
    }

    public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        (new AlertDialog.Builder(this.activity)).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(R.string.download_confirm_message).setPositiveButton(R.string.dialog_confirm, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.dialog_cancel, new DownloadCancelClickListener(this)).show();
    }
}
