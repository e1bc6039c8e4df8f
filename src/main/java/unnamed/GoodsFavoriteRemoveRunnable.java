/*
 * Sends the removal request for the current goods by passing the detail's unfavoriteAction
 * parameter to ApiClient.addFavorite. When the status succeeds, it hands the result to
 * GoodsFavoriteRemoveSuccessRunnable.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class GoodsFavoriteRemoveRunnable implements Runnable
{
	final WeShopDetailPageView view;
	
	public GoodsFavoriteRemoveRunnable(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	/**
	 * Removes the favourite; the label switches through a post on the album view, and an
	 * unsuccessful status or an exception leaves the view unchanged.
	 */
	public final void run()
	{
		try
		{
			// A null favorite or unfavoriteAction throws here, and the catch below absorbs it.
			ImageResult result = ApiClient.addFavorite(view.getContext(), WeShopDetailPageView.getDetail(view).favorite.unfavoriteAction.actionParam);
			
			if (result.status.success)
			{
				WeShopDetailPageView.getAlbumView(view).post(new GoodsFavoriteRemoveSuccessRunnable(this, result));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
