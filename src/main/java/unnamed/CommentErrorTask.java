package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Toasts the message of an exception thrown while loading comments; getMessage can return null.
 */
final class CommentErrorTask implements Runnable
{
	private CommentLoadTask2 task;
	private Exception error;
	
	CommentErrorTask(CommentLoadTask2 task, Exception error)
	{
		this.task = task;
		this.error = error;
	}
	
	public final void run()
	{
		WeShopCommentListView.showToast(task.view, WeShopCommentListView.getActivity(task.view), error.getMessage());
	}
}
