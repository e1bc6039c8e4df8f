/*
 * Intercepts web view downloads by asking for confirmation in a dialog built on the application's
 * current context. Confirming hands the download URL to DownloadConfirmClickListener, and
 * cancelling goes to DownloadCancelClickListener. The method itself downloads nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {

    public ModulePageDownloadListener(ModulePageView view) {
    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(R.string.download_confirm_message).setPositiveButton(R.string.dialog_confirm, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.dialog_cancel, new DownloadCancelClickListener(this)).show();
    }
}
