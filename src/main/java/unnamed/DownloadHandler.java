/*
 * Receives ApkDownloadThread's messages on the given looper and drives the progress dialog.
 * Message 0 sets the maximum to 100, 1 shows the percentage, 2 reports success and installs the
 * APK, and -1 shows the error string from the message bundle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

public final class DownloadHandler extends Handler {
	private WeShopPayActivity activity;

	public DownloadHandler(WeShopPayActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			Log.i("msg what", String.valueOf(msg.what));
			switch (msg.what) {
			case 0:
				WeShopPayActivity.getProgressDialog(activity).setMax(100);
				break;
			case 1:
				// Integer percentage: 512 of 2048 bytes gives 512*100/2048 = 25.
				int progress = activity.downloadedSize * 100 / activity.totalSize;//下载进度 
				WeShopPayActivity.getProgressDialog(activity).setProgress(progress);
				break;
			case 2:
				WeShopPayActivity.getProgressDialog(activity).setMessage(activity.getResources().getString(R.string.text_success_download));//提示框
				WeShopPayActivity.installApk(activity, activity.downloadDir + "/umspay.apk");
				break;
			case -1:
				String error = msg.getData().getString("error");
				WeShopPayActivity.getProgressDialog(activity).setMessage(error);//提示框
				break;
			}
		}
		super.handleMessage(msg);
	}
}
