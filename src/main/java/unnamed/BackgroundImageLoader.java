package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads a background the app has no drawable for from the server's images (/img/NAME.png) and sets
 * it on the view; a failed load leaves the view as it is.
 */
public final class BackgroundImageLoader extends AsyncTask {
	private Context context;
	private View view;
	private String name;

	public BackgroundImageLoader(Context context, View view, String name) {
		this.context = context;
		this.view = view;
		this.name = name;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return HttpClient.downloadBitmap(this.context, ApiClient.buildImageUrl(this.context, "/img/" + this.name + ".png", 0, 0));
		} catch (Exception e) {
			ApiClient.logDebug("ZhuiDebug", this.name + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		if (bitmap != null) {
			this.view.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), (Bitmap) bitmap));
		}
	}
}
