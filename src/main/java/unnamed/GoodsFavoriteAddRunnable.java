package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Makes the network call, so it must run off the UI thread. Only a successful status posts a UI
 * update.
 */
public final class GoodsFavoriteAddRunnable implements Runnable {
	final WeShopDetailPageView view;

	public GoodsFavoriteAddRunnable(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void run() {
		try {
			ImageResult imageResult = ApiClient.addFavorite(
					WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getDetail(this.view).favorite.favoriteAction.actionParam);
			if (imageResult.status.success) {
				WeShopDetailPageView.getUiHandler(this.view).post(
						new GoodsFavoriteAddSuccessRunnable(this, imageResult));
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
