package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.view.ModulePageView;

/**
 * Asks for confirmation before any download. Only the confirm button receives the url.
 */
public final class ModulePageDownloadListener implements DownloadListener {

    public ModulePageDownloadListener(ModulePageView view) {
    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new AlertDialog.Builder(MyApplication.currentContext).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url)).setNegativeButton(2131165222, new DownloadCancelClickListener(this)).show();
    }
}
