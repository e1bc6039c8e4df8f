/*
 * Sends the add-favourite request for the goods shown on a detail page, using the action parameter
 * from the detail's favoriteAction. A successful result is handed to
 * GoodsFavoriteAddSuccessRunnable through the page's UI handler.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Makes the network call, so it must run off the UI thread. Only a successful status posts a UI
 * update.
 */
public final class GoodsFavoriteAddRunnable implements Runnable {
	final WeShopDetailPageView view;

	public GoodsFavoriteAddRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ImageResult result = ApiClient.addFavorite(
					WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getDetail(this.view).favorite.favoriteAction.actionParam);
			// A non-success status makes no visible change. So does any exception, including one
			// from a missing favorite action, because it is only printed.
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(this.view).post(
						new GoodsFavoriteAddSuccessRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
