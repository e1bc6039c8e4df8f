package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

public final class RefreshCommentsTask implements Runnable
{
	private WeShopCommentListView view;
	
	public RefreshCommentsTask(WeShopCommentListView view)
	{
		this.view = view;
	}
	
	public final void run()
	{
		try
		{
			// Always reloads page 1 with 20 items through loadCommentList, whatever the action
			// code.
			final CommentPage commentPage = ApiClient.loadCommentList(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
			
			if (commentPage.status.success)
			{
				// Old comments are cleared before the new page is stored and announced.
				// on the UI thread, as the list the adapter shows may change only there
				WeShopCommentListView.getUiHandler(view).post(() -> WeShopCommentListView.getComments(view).clear());
				WeShopCommentListView.setCommentPage(view, commentPage);
				WeShopCommentListView.notifyPageLoaded(view);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
