/*
 * Posted by ApprovalTask when the status reports success; it runs on the UI thread, so it may
 * change the row's views.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopCommentListView;

final class ApprovalSuccessTask implements Runnable
{
	private ApprovalTask task;
	private StatusResult result;
	
	ApprovalSuccessTask(ApprovalTask task, StatusResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run()
	{
		WeShopCommentListView.getLoadingDialog(task.task.adapter.view).dismiss();
		// The reply count is raised locally and shown at once, e.g. 4 becomes "title 5", without
		// reloading the list.
		task.task.comment.replyCount += 1;
		// The label is the reply_count_title resource, a space, then the raised count.
		task.task.holder.countView.setText(task.task.adapter.activity.getResources().getString(R.string.reply_count_title) + " " + task.task.comment.replyCount);
		Toast.makeText(task.task.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
