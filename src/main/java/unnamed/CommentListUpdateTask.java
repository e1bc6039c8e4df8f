/*
 * Merges a freshly loaded comment page into the view's comment list on the UI side. A refresh
 * clears the list first, then the page's items are appended. Page 1 installs a new CommentAdapter
 * on the list view; later pages only notify the existing adapter. The loading flag is reset at the
 * end, whatever the page held.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListUpdateTask implements Runnable
{
	private WeShopCommentListView view;
	
	public CommentListUpdateTask(WeShopCommentListView view)
	{
		this.view = view;
	}
	
	public final void run()
	{
		if (WeShopCommentListView.isRefreshing(view))
		{
			WeShopCommentListView.getComments(view).clear();
		}
		
		if (WeShopCommentListView.getCommentPage(view).items.size() > 0)
		{			
			for (CommentItem comment : (ArrayList<CommentItem>)WeShopCommentListView.getCommentPage(view).items)
			{
				WeShopCommentListView.getComments(view).add(comment);
			}
			
			// Page 2 or later notifies the existing adapter. Page 1 builds a new adapter over the
			// same comments list and sets it on the list view.
			if (WeShopCommentListView.getPageNumber(view) > 1)
			{
				WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
			}
			else
			{
				WeShopCommentListView.setCommentAdapter(view, new CommentAdapter(view, WeShopCommentListView.getActivity(view), WeShopCommentListView.getDataSource(view), WeShopCommentListView.getComments(view)));
				WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getCommentAdapter(view));
			}
		}
		else if (WeShopCommentListView.getCommentAdapter(view) != null)
		{
			// An empty page may follow a cleared list, which the adapter is told of.
			WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
		}
		
		// Cleared on every run, including an empty page, so another load can start.
		WeShopCommentListView.setLoading(view, false);
	}
}
