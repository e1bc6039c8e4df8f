package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Toasts the message of a failed like status; LikeTask posts it to the view's UI handler.
 */
final class LikeResultTask implements Runnable
{
	private LikeTask task;
	private StatusResult result;
	
	LikeResultTask(LikeTask task, StatusResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run()
	{
		WeShopCommentListView.showToast(task.task.adapter.view, task.task.adapter.activity, result.message);
	}
}
