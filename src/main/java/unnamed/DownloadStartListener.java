package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.main;

public final class DownloadStartListener implements DownloadListener
{
    final main activity;

    public DownloadStartListener(main mainActivity)
    {
        this.activity = mainActivity;
    }

    /**
     * Every download asks for confirmation first. Only the URL reaches the confirm listener; the
     * other download details are unused.
     */
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        (new AlertDialog.Builder(this.activity)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url)).setNegativeButton(2131165222, new DownloadCancelClickListener(this)).show();
    }
}
