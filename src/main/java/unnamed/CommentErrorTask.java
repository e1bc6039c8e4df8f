package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Toasts the message of an exception thrown while loading comments, or the general failure message
 * when it has none.
 */
final class CommentErrorTask implements Runnable
{
	private CommentPageLoadTask task;
	private Exception error;
	
	CommentErrorTask(CommentPageLoadTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}
	
	public final void run()
	{
		WeShopCommentListView.showToast(task.view, WeShopCommentListView.getActivity(task.view), error.getMessage() != null ? error.getMessage()
				: WeShopCommentListView.getActivity(task.view).getString(R.string.fail));
	}
}
