/*
 * Runs on the list view's UI handler, posted by ApprovalTask from its catch block.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Closes the loading dialog after the approval request threw, without showing any message.
 */
final class ApprovalDismissTask implements Runnable
{
	private ApprovalTask task;
	
	ApprovalDismissTask(ApprovalTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		// task.task is the click listener, which holds the adapter.
		WeShopCommentListView.getLoadingDialog(task.task.adapter.view).dismiss();
	}
}
