/*
 * Starts the camera to take a photo into a fixed file under the app's folder on external storage,
 * or shows the storage state in a dialog when that storage is not mounted.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class ActionCameraClickListener implements View.OnClickListener {
	private ActionView view;

	public ActionCameraClickListener(ActionView actionView) {
		this.view = actionView;
	}

	@Override
	public final void onClick(View v) {
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			String storageRoot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// The path is the storage root followed by Android/data/, the package name and
			// /files/camera.jpg, so every shot uses the same file name.
			String relativePath = File.separatorChar + "Android/data/"
					+ ActionView.getActivity(this.view).getPackageName() + "/files/"
					+ "camera.jpg";
			String filePath = storageRoot + relativePath;
			File cameraFile = new File(filePath);
			// Missing folders and the file are created first; a failure is only logged, and the
			// camera is still started with that path.
			try {
				if (!cameraFile.exists()) {
					cameraFile.getParentFile().mkdirs();
					cameraFile.createNewFile();
				}
			} catch (IOException e) {
				ApiClient.logError("ZhuiDebug", "Could not create file.",
						e);
			}
			ApiClient.logDebug("ZhuiDebug", filePath);
			Uri uri = Uri.fromFile(cameraFile);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The "output" extra tells the camera app where to write the full image, and the
			// result comes back to the activity with request code 1.
			intent.putExtra("output", uri);
			ActionView.getActivity(this.view)
					.startActivityForResult(intent, 1);
		} else {
			new AlertDialog.Builder(ActionView.getActivity(this.view))
					.setMessage(
							ActionView.getActivity(this.view).getString(R.string.storage_unavailable_prefix)
									+ storageState).setCancelable(true)
					.create().show();
		}
	}
}
