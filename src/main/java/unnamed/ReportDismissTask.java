package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Closes the loading dialog after the report request threw, without showing any message.
 */
final class ReportDismissTask implements Runnable
{
	private ReportTask task;
	
	ReportDismissTask(ReportTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		WeShopCommentListView.getLoadingDialog(task.task.adapter.view).dismiss();
	}
}
