/*
 * The UI-thread step after a confirmed add. It reaches the page through the add task's view field
 * and uses the server result to update the Toast, the favourite label and the detail's favourite
 * state.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Runs on the UI thread after a successful add. It shows a Toast, switches the label and marks the
 * detail favorited.
 */
final class GoodsFavoriteAddSuccessRunnable implements Runnable {
	/**
	 * Read only for its view field, which gives access to the detail page.
	 */
	private GoodsFavoriteAddRunnable parent;
	private ImageResult result;

	GoodsFavoriteAddSuccessRunnable(GoodsFavoriteAddRunnable parent, ImageResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(
				WeShopDetailPageView.getActivity(this.parent.view),
				WeShopDetailPageView.getActivity(this.parent.view).getResources()
						.getString(R.string.favorite_success), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFavoriteText(this.parent.view).setText(R.string.favorite_added);
		// Set only here, after the server reported success, so a failed add leaves the stored
		// state unchanged.
		WeShopDetailPageView.getDetail(this.parent.view).favorite.favorited = true;
		// Keeps the previous unfavoriteAction when the response carries none, so a later
		// unfavorite still has an action to use.
		if (this.result.unfavoriteAction != null) {
			WeShopDetailPageView.getDetail(this.parent.view).favorite.unfavoriteAction = result.unfavoriteAction;
		}
	}
}
