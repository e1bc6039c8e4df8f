/*
 * Posted to the UI thread by ImageLoader.load. It compares the key it was created with against the
 * view's current tag, so a recycled view keeps its newest image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Puts a loaded image into its view, unless the view has since been given another image. */
final class ImageShowRunnable implements Runnable {
	private ImageView view;
	private String key;
	private Bitmap bitmap;

	ImageShowRunnable(ImageView view, String key, Bitmap bitmap) {
		this.view = view;
		this.key = key;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// equals with the tag as argument is false for a null or different tag, so the bitmap is
		// dropped in that case. It remains in the cache.
		if (this.key.equals(this.view.getTag())) {
			this.view.setImageBitmap(this.bitmap);
		}
	}
}
