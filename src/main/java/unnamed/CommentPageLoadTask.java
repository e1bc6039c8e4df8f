/*
 * Loads one page of comments for a WeShopCommentListView on a worker thread, reading and writing
 * the view's state through static accessors: the loading flag, the current page, the page totals
 * and noMoreData. A failed status posts CommentPageUpdateTask, an exception posts
 * CommentErrorTask, and a successful page leaves the UI step to notifyPageLoaded.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

public final class CommentPageLoadTask implements Runnable
{
	final WeShopCommentListView view;
	
	public CommentPageLoadTask(WeShopCommentListView view)
	{
		this.view = view;
	}
	
	public final void run()
	{
		// Loading is marked before the request; a failed page or an exception clears it here, a
		// loaded page once its rows are shown.
		WeShopCommentListView.setLoading(view, true);
		
		try
		{
			// Whatever the action code, loadCommentList asks for 20 items of the current page.
			if (WeShopCommentListView.getActionItem(view).actionCode == 222)
				WeShopCommentListView.setCommentPage(view, ApiClient.loadCommentList(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageNumber(view), 20));
			else
				WeShopCommentListView.setCommentPage(view, ApiClient.loadCommentList(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageNumber(view), 20));
			
			// The page is stored on the view before its status is checked, so a failed page still
			// replaces the previous one.
			if (!WeShopCommentListView.getCommentPage(view).status.success)
			{
				WeShopCommentListView.setLoading(view, false);
				WeShopCommentListView.getUiHandler(view).post(new CommentPageUpdateTask(this));
			}
			else
			{
				// The totals come from the page's Paging, which defaults to one page and zero
				// comments when PageInfo is missing; page 1 then equals the total and sets
				// noMoreData.
				WeShopCommentListView.setTotalCount(view, WeShopCommentListView.getCommentPage(view).paging.total);
				WeShopCommentListView.setTotalPages(view, WeShopCommentListView.getCommentPage(view).paging.pageCount);
				
				// Reaching the last page, e.g. page 3 of 3, sets noMoreData so paging stops.
				if (WeShopCommentListView.getPageNumber(view) == WeShopCommentListView.getTotalPages(view))
				{
					WeShopCommentListView.setNoMoreData(view, true);
				}
				else
				{
					WeShopCommentListView.setNoMoreData(view, false);
				}
				
				WeShopCommentListView.notifyPageLoaded(view);
			}
		}
		catch (Exception e)
		{
			WeShopCommentListView.setLoading(view, false);
			// Loading is cleared first, then the error toast is posted to the view instead of
			// being shown here.
			WeShopCommentListView.getUiHandler(view).post(new CommentErrorTask(this, e));
		}
	}
}
