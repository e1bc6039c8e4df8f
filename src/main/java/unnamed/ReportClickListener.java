package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3660921.view.WeShopCommentListView;

final class ReportClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;
	final CommentItem comment;
	final CommentViewHolder holder;
	
	ReportClickListener(CommentAdapter adapter, CommentItem comment, CommentViewHolder holder)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}
	
	public final void onClick(View v)
	{
		// The loading dialog is shown first; ReportTask starts on a new thread only when a network
		// is available, and its follow-up tasks dismiss the dialog.
		WeShopCommentListView.getLoadingDialog(adapter.view).show();
		
		if (AppUtil.isNetworkAvailable((Context)adapter.activity))
		{
			Thread reportTask = new Thread(new ReportTask(this));
			reportTask.start();
		}
	}
}
