/*
 * Answers a download started from the shop page by asking the user first. It opens a dialog on the
 * app's current activity with a save button, whose listener receives the download URL, and a
 * cancel button. This method starts no transfer itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAroundDetailView;

public final class ShopDownloadListener implements DownloadListener {

    public ShopDownloadListener(WeShopAroundDetailView detailView) {
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.icon).setTitle(R.string.shop_dialog_save_pic_title).setMessage(R.string.shop_dialog_save_pic_message).setPositiveButton(R.string.shop_btn_save, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.shop_btn_cancel, new DownloadCancelClickListener(this)).show();
    }
}
