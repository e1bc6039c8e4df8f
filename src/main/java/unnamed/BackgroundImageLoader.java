/*
 * Fetches a bitmap on the AsyncTask worker thread and sets it as a view background on the UI
 * thread; doInBackground returns the bitmap or null, and onPostExecute acts only on a non-null
 * result.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Downloads an image and makes it the background of a view; a failed download leaves it as it is. */
public final class BackgroundImageLoader extends AsyncTask {
	private Activity activity;
	private View view;
	private String path;

	public BackgroundImageLoader(Activity activity, View view, String path) {
		this.activity = activity;
		this.view = view;
		this.path = path;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// A bare name, such as a tab background the app has no drawable for, is one of the server's images.
			String path = this.path.indexOf('/') < 0 ? "/img/" + this.path + ".png" : this.path;
			return HttpClient.downloadBitmap(this.activity, ApiClient.buildImageUrl(this.activity, path, 0, 0));
		} catch (Exception e) {
			// Any exception, from building the URL or from the download, is logged and becomes
			// null, so the view keeps its background.
			ApiClient.logDebug("ZhuiDebug", "background " + this.path + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		if (bitmap != null) {
			// setBackgroundDrawable replaces the whole background, so the view's previous drawable
			// is dropped.
			this.view.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), (Bitmap) bitmap));
		}
	}
}
