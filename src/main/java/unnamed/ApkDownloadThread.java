/*
 * Worker thread that streams the plugin APK from the server URL plus a string-resource path into
 * downloadDir/umspay.apk. It records totalSize and downloadedSize on the activity and sends
 * message 0 at the start, 1 after each chunk of at most 1024 bytes, and 2 on completion. On any
 * exception it instead dismisses the progress dialog and shows a network error.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	private DownloadClickListener listener;
	
	ApkDownloadThread(DownloadClickListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		try {
			URL url = new URL(AppConfig.getServerUrl(listener.activity, "") + listener.activity.getString(R.string.umspay_plugin_path)); // 设置请求 url
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream in = conn.getInputStream();
			// DownloadHandler divides downloadedSize by this value to get the percentage.
			listener.activity.totalSize = conn.getContentLength();
			File apkFile = new File(listener.activity.downloadDir + "/umspay.apk");
			
			FileOutputStream out = new FileOutputStream(apkFile);
			
			byte[] buffer = new byte[1024];
			int len = 0;
			listener.activity.downloadedSize = 0;
			WeShopPayActivity.sendDownloadMessage(listener.activity, 0);
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				listener.activity.downloadedSize += len;
				WeShopPayActivity.sendDownloadMessage(listener.activity, 1);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed download is not handed to the installer.
			WeShopPayActivity.getProgressDialog(listener.activity).dismiss();
			ActionLauncher.showStatusMessage(listener.activity, listener.activity.getString(R.string.network_error), null);
			return;
		}
		// Reached only when the copy finished without an exception; message 2 makes
		// DownloadHandler install the file.
		WeShopPayActivity.sendDownloadMessage(listener.activity, 2);
	}
}
