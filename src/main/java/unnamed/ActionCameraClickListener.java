package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client3660921.view.ActionView;

import java.io.File;
import java.io.IOException;

/**
 * Starts the camera app writing to a fixed file, so each capture overwrites the previous one.
 */
public final class ActionCameraClickListener implements View.OnClickListener {
	private ActionView view;

	public ActionCameraClickListener(ActionView paramActionView) {
		this.view = paramActionView;
	}

	@Override
	public final void onClick(View paramView) {
		String str1 = Environment.getExternalStorageState();
		// Capture needs mounted external storage. Otherwise the storage state is shown after a
		// message.
		if (str1.equals("mounted")) {
			String str2 = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// The path is external storage + /Android/data/<package>/files/camera.jpg.
			String str3 = File.separatorChar + "Android/data/"
					+ ActionView.getActivity(this.view).getPackageName() + "/files/"
					+ "camera.jpg";
			String str4 = str2 + str3;
			File localFile = new File(str4);
			try {
				if (!localFile.exists()) {
					localFile.getParentFile().mkdirs();
					localFile.createNewFile();
				}
			} catch (IOException localIOException) {
				ApiClient.logError("ZhuiDebug", "Could not create file.",
						localIOException);
			}
			ApiClient.logDebug("ZhuiDebug", str4);
			Uri localUri = Uri.fromFile(localFile);
			Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			// "output" tells the camera where to save the full image. Request code 1 routes the
			// result.
			localIntent.putExtra("output", localUri);
			ActionView.getActivity(this.view)
					.startActivityForResult(localIntent, 1);
		} else {
			new AlertDialog.Builder(ActionView.getActivity(this.view))
					.setMessage(
							ActionView.getActivity(this.view).getString(2131165372)
									+ str1).setCancelable(true)
					.create().show();
		}
	}
}
