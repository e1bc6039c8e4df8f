/*
 * Dialog button handler that starts the plugin download. It stores a new horizontal,
 * non-cancellable ProgressDialog on the activity and shows it. It then starts ApkDownloadThread,
 * which reaches the activity through this listener's field, and dismisses the prompting dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	
	public DownloadClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 构造软件下载对话框
		WeShopPayActivity.setProgressDialog(activity, new ProgressDialog(activity));
		// 设置为水平方式
		WeShopPayActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getProgressDialog(activity).setTitle(activity.getResources().getString(R.string.title_remaind));
		WeShopPayActivity.getProgressDialog(activity).setMessage(activity.getResources().getString(R.string.text_downloading));
		WeShopPayActivity.getProgressDialog(activity).setIndeterminate(false);
		WeShopPayActivity.getProgressDialog(activity).setCancelable(false); // 不允许 back
		WeShopPayActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false); // 点击外面不消失
		WeShopPayActivity.getProgressDialog(activity).setProgress(0);
		WeShopPayActivity.getProgressDialog(activity).incrementProgressBy(1);
		WeShopPayActivity.getProgressDialog(activity).show();
		// The thread later updates this same stored dialog through DownloadHandler messages, so
		// the dialog is set up and shown before the thread starts.
		new ApkDownloadThread(this).start(); // 启动线程，开始下载 apk
		dialog.dismiss();
	}
}
