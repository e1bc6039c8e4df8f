/*
 * Sends the like request for the clicked comment and posts the outcome to the view's UI handler. A
 * failed status toasts its message; success fades the row out and removes it.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

final class LikeTask implements Runnable
{
	final LikeClickListener task;
	
	LikeTask(LikeClickListener task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		try
		{
			StatusResult status = ApiClient.likeComment(task.adapter.activity, task.comment.commentId);

			if (!status.success)
			{
				WeShopCommentListView.getUiHandler(task.adapter.view).post(new LikeResultTask(this, status));
			}
			else
			{
				WeShopCommentListView.getUiHandler(task.adapter.view).post(new RemoveItemAnimationTask(this));
			}
		}
		catch (Exception e)
		{
			// Only printed, so a failed request leaves the list and the user without feedback.
			e.printStackTrace();
		}
	}
}
