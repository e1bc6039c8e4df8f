/*
 * Holds the arguments of one image request, so that ImageLoader.loadImage can start a plain
 * Thread. When run, the thread passes every value unchanged back to the loader's load.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Loads one image for ImageLoader on its own thread. */
final class ImageLoadRunnable implements Runnable {
	private ImageLoader loader;
	private Context context;
	private String url;
	private ImageView view;
	private String key;
	private int width;
	private int height;
	private int radius;

	ImageLoadRunnable(ImageLoader loader, Context context, String url, ImageView view, String key, int width,
			int height, int radius) {
		this.loader = loader;
		this.context = context;
		this.url = url;
		this.view = view;
		this.key = key;
		this.width = width;
		this.height = height;
		this.radius = radius;
	}

	@Override
	public void run() {
		// Executes on the new thread, so everything load does, including the download, stays off
		// the UI thread.
		this.loader.load(this.context, this.url, this.view, this.key, this.width, this.height, this.radius);
	}
}
