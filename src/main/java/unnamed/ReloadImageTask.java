/*
 * AsyncTask that checks in the background that the image URL built from the SourceID can be
 * downloaded. Back on the UI thread, it either points the viewer's web view at that URL or toasts
 * the failure.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3660921.ImageViewerActivity;
import cn.zhui.client3660921.R;

/**
 * Fetches the image whose address is the SourceID off the UI thread, then loads it into the viewer;
 * an image that cannot be had shows the error.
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
		String url = ApiClient.buildImageUrl(this.activity, this.sourceId, 0, 0);
		try {
			// The return value doubles as the outcome: a String URL means success and an Exception
			// means failure. A null bitmap becomes an Exception whose message is the URL, so the
			// toast shows the address that failed.
			return HttpClient.downloadBitmap(this.activity, url) != null ? url : new Exception(url);
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof Exception) {
			Toast.makeText(this.activity, this.activity.getString(R.string.webError) + ": " + ((Exception) result).getMessage(),
					Toast.LENGTH_LONG).show();
		} else {
			// The downloaded bitmap is not kept; the web view is handed only the URL.
			this.activity.webView.loadUrl((String) result);
		}
	}
}
