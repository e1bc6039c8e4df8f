/*
 * Memory-cached image loading. loadImage runs on the UI thread: it tags the view with the cache
 * key and either shows a cached bitmap at once or starts an ImageLoadRunnable thread. That
 * thread's load decodes a local file or downloads the image, then scales it, rounds its corners
 * and caches it. ImageShowRunnable is then posted to the main looper, and it shows the bitmap only
 * if the view's tag still equals the key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads images into views off the UI thread and keeps the loaded ones in memory.
 */
public final class ImageLoader {
	/**
	 * LruCache's default size counts entries, so at most 64 bitmaps are kept and the least
	 * recently used one is dropped first.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
	/**
	 * Bound to the main looper, so the posted ImageShowRunnable touches views only on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the image at url in the view: the placeholder while it loads (when given), scaled to
	 * width x height when both are above 0 and with corners of the given radius. cacheKey, when not
	 * empty, names the image in the cache instead of its url. A view reused for another url before
	 * the load ends keeps the newer image.
	 */
	public void loadImage(Context context, String url, ImageView view, Bitmap placeholder, int width, int height,
			String cacheKey, int radius) {
		// A null or empty cacheKey falls back to the url.
		String key = cacheKey == null || cacheKey.equals("") ? url : cacheKey;
		// The tag is set before the cache check, so an earlier load still running for this view
		// sees a different tag and does not overwrite the view.
		view.setTag(key);
		Bitmap cached = this.cache.get(key);
		// A hit is shown synchronously, with no thread and no placeholder.
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		// Every miss starts its own thread, so two views asking for the same key each load it.
		new Thread(new ImageLoadRunnable(this, context, url, view, key, width, height, radius)).start();
	}

	/** Runs on the loading thread; a path is on the server; a failed load leaves the view as it is. */
	void load(Context context, String url, final ImageView view, final String key, int width, int height, int radius) {
		try {
			// A picked photo is a file of this device; any other path is on the server.
			Bitmap bitmap = new java.io.File(url).isFile() ? BitmapFactory.decodeFile(url)
					: HttpClient.downloadBitmap(context, ApiClient.buildImageUrl(context, url, 0, 0));
			if (bitmap == null) {
				return;
			}
			// Scaling ignores the aspect ratio: a 400×200 image asked for as 100×100 comes out
			// squashed to 100×100.
			if (width > 0 && height > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			if (radius > 0) {
				bitmap = round(bitmap, radius);
			}
			// The cache holds the scaled and rounded result, so a later call with the same key but
			// another size or radius gets this version.
			this.cache.put(key, bitmap);
			this.handler.post(new ImageShowRunnable(view, key, bitmap));
		} catch (Exception e) {
			// Any failure is logged and swallowed, and the view keeps its placeholder or earlier
			// image.
			ApiClient.logDebug("ImageLoader", url + ": " + e);
		}
	}

	/**
	 * Draws an anti-aliased rounded rectangle onto a blank ARGB_8888 canvas of the same size, then
	 * draws the image with SRC_IN. The image's pixels survive only where the rectangle was
	 * painted, so the corners stay transparent.
	 */
	private static Bitmap round(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
