/*
 * Lets a gallery be stepped one item forward or back from any thread. The change is posted to the
 * view's message queue, so it runs on the UI thread.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.widget.Gallery;

/**
 * A gallery that a timer can step through: each step runs on the gallery's own thread, whichever
 * thread asks for it.
 */
public class MyGallery extends Gallery {
	public MyGallery(Context context) {
		super(context);
	}

	public void scrollToNext() {
		// The position is read when the step runs, not when it is posted, so two quick posts move
		// two items.
		post(new Step(this, 1));
	}

	public void scrollToPrevious() {
		post(new Step(this, -1));
	}

	private static final class Step implements Runnable {
		private final MyGallery gallery;
		private final int delta;

		Step(MyGallery gallery, int delta) {
			this.gallery = gallery;
			this.delta = delta;
		}

		@Override
		public void run() {
			int next = this.gallery.getSelectedItemPosition() + this.delta;
			// At either end a step does nothing instead of wrapping. For example, position 4 of 5
			// items plus 1 gives 5, which is out of range, so the selection stays.
			if (next >= 0 && next < this.gallery.getCount()) {
				this.gallery.setSelection(next, true);
			}
		}
	}
}
