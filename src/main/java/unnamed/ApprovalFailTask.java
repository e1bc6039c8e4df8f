/*
 * Posted by ApprovalTask to the list view's UI handler when the status reports no success, so it
 * runs on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Closes the loading dialog and toasts the server's message when the approval request reports
 * failure.
 */
final class ApprovalFailTask implements Runnable
{
	private ApprovalTask task;
	private StatusResult result;
	
	ApprovalFailTask(ApprovalTask task, StatusResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run()
	{
		WeShopCommentListView.getLoadingDialog(task.task.adapter.view).dismiss();
		// result.message is the text the server sent with the status.
		Toast.makeText(task.task.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
