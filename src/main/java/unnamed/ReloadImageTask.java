package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3660921.ImageViewerActivity;

/**
 * Looks up the address of the image stored under a SourceID off the UI thread, then loads it into
 * the viewer; a failure shows its message.
 */
public final class ReloadImageTask extends AsyncTask {
	private ImageViewerActivity activity;
	private String sourceId;

	public ReloadImageTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return ApiClient.getImageUrlBySource(this.activity, this.sourceId);
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof Exception) {
			Toast.makeText(this.activity, ((Exception) result).getMessage(), Toast.LENGTH_LONG).show();
		} else {
			this.activity.webView.loadUrl((String) result);
		}
	}
}
