/*
 * Steps the detail page's picture gallery on its own loop. Every three seconds it moves one
 * picture forward or back and reverses direction at either end. The direction flag is stored on
 * the detail view, so it carries over from one step to the next.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class AutoScrollRunnable implements Runnable
{
	private WeShopDetailPageView detailView;

	public AutoScrollRunnable(WeShopDetailPageView view)
	{
		detailView = view;
	}

	@Override
	public final void run()
	{
		// Scrolls back and forth, turning around at either end, until the thread is interrupted
		while (true)
		{
			try
			{
				Thread.sleep(3000L);
			}
			catch (InterruptedException e)
			{
				return;
			}
			int selectedItemPosition = WeShopDetailPageView.getGallery(detailView).getSelectedItemPosition();
			// Each automatic step marks the detail view as not user-scrolled before the gallery
			// moves.
			WeShopDetailPageView.setUserScrolled(detailView, false);
			if (WeShopDetailPageView.isScrollingBack(detailView))
			{
				WeShopDetailPageView.getGallery(detailView).scrollToPrevious();
				if (selectedItemPosition <= 0)
				{
					WeShopDetailPageView.setScrollingBack(detailView, !WeShopDetailPageView.isScrollingBack(detailView));
				}
				continue;
			}
			WeShopDetailPageView.getGallery(detailView).scrollToNext();
			// The position was read before the move. With 4 pictures, the forward step that starts
			// at index 3 flips the flag, so the next pass scrolls back.
			if (selectedItemPosition >= WeShopDetailPageView.getDetail(detailView).goods.pictures.size() - 1)
			{
				WeShopDetailPageView.setScrollingBack(detailView, !WeShopDetailPageView.isScrollingBack(detailView));
			}
		}
	}
}
