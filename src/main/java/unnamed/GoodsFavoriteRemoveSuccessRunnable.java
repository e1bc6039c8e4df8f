/*
 * Applies a confirmed removal on the UI thread. It shows a Toast, puts the label back to its add
 * text, clears the favourite flag and stores the server's new favoriteAction if one came back.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Posted to the UI thread, where the Toast and text updates must run. It marks the detail as not
 * favorited.
 */
final class GoodsFavoriteRemoveSuccessRunnable implements Runnable {
	/**
	 * Read only for its view field, which gives access to the detail page.
	 */
	private GoodsFavoriteRemoveRunnable task;
	private ImageResult result;

	GoodsFavoriteRemoveSuccessRunnable(GoodsFavoriteRemoveRunnable task, ImageResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(
				task.view.getContext(),
				WeShopDetailPageView.getActivity(task.view).getResources()
						.getString(R.string.favorite_failed), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFavoriteText(task.view).setText(R.string.favorite_add);
		// Cleared only after the server reported success, so a failed removal keeps the detail
		// marked favourited.
		WeShopDetailPageView.getDetail(task.view).favorite.favorited = false;
		// Keeps the existing favoriteAction when the response carries none.
		if (this.result.favoriteAction != null) {
			WeShopDetailPageView.getDetail(task.view).favorite.favoriteAction = result.favoriteAction;
		}
	}
}
