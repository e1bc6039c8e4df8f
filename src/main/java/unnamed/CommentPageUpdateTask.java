/*
 * Toasts the status message of the view's current comment page, read when the task runs rather
 * than when it is created.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

final class CommentPageUpdateTask implements Runnable
{
	private CommentPageLoadTask task;
	
	CommentPageUpdateTask(CommentPageLoadTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		WeShopCommentListView.showToast(task.view, WeShopCommentListView.getActivity(task.view), WeShopCommentListView.getCommentPage(task.view).status.message);
	}
}
