package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class ImageLoadTask implements Runnable
{
	final WeShopDetailPageView view;
	
	public ImageLoadTask(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	/**
	 * The cover is applied through a post on the album view; an unsuccessful status or an
	 * exception leaves the view unchanged.
	 */
	public final void run()
	{
		try
		{
			ImageResult imageResult = ApiClient.downloadImage(view.getContext(), WeShopDetailPageView.getPageData(view).shop.cover.url);
			
			if (imageResult.status.success)
			{
				WeShopDetailPageView.getAlbumView(view).post(new FavoriteFailRunnable(this, imageResult));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
