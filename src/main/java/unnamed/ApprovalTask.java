/*
 * Runs on the worker thread ApprovalClickListener starts: it sends the comment's request and posts
 * exactly one follow-up to the list view's UI handler. Success and failure answers go to tasks
 * that close the loading dialog and toast the server's message; an exception goes to one that only
 * closes it.
 */
package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopCommentListView;

final class ApprovalTask implements Runnable
{
	/**
	 * The click listener that started this task; the follow-ups reach the adapter, comment and
	 * holder through it.
	 */
	final ApprovalClickListener task;
	
	ApprovalTask(ApprovalClickListener task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		try
		{
			BaseActivity activity = task.adapter.activity;
			long commentId = task.comment.commentId;
			
			// URL is base + "/weshop/item/WsCommentApproval." + suffix + "?commentId=" + id +
			// session params, e.g. id 55 gives "...?commentId=55" before the session part.
			StringBuilder url = new StringBuilder();
			url.append(AppConfig.getServerUrl(activity, ""));
			url.append("/weshop/item/WsCommentApproval.");
			url.append(AppConfig.pageExtension);
			url.append("?commentId=");
			url.append(commentId);
			url.append(AppConfig.getCommonParams(activity));
			
			// The status comes from the response's "StatusInfo" value; every outcome, an exception
			// included, posts a task that dismisses the loading dialog.
			StatusResult status = new StatusResult(HttpClient.request(activity, url.toString(), 0, true, false).optJSONObject("StatusInfo"));

			// success alone decides which follow-up runs.
			if (status.success)
			{
				WeShopCommentListView.getUiHandler(task.adapter.view).post(new ApprovalSuccessTask(this, status));
			}
			else
			{
				WeShopCommentListView.getUiHandler(task.adapter.view).post(new ApprovalFailTask(this, status));
			}
		}
		catch (Exception e)
		{
			// The trace goes to standard error only.
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(task.adapter.view).post(new ApprovalDismissTask(this));
		}
	}
}
