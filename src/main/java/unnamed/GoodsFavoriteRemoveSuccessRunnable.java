package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Posted to the UI thread, where the Toast and text updates must run. It marks the detail as not
 * favorited.
 */
final class GoodsFavoriteRemoveSuccessRunnable implements Runnable {
	private GoodsFavoriteRemoveRunnable holder;
	private ImageResult result;

	GoodsFavoriteRemoveSuccessRunnable(GoodsFavoriteRemoveRunnable holder, ImageResult result) {
		this.holder = holder;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(
				holder.view.getContext(),
				WeShopDetailPageView.getActivity(holder.view).getResources()
						.getString(R.string.favorite_failed), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFavoriteText(holder.view).setText(R.string.favorite_add);
		WeShopDetailPageView.getDetail(holder.view).favorite.favorited = false;
		// Keeps the existing favoriteAction when the response carries none.
		if (this.result.favoriteAction != null) {
			WeShopDetailPageView.getDetail(holder.view).favorite.favoriteAction = result.favoriteAction;
		}
	}
}
