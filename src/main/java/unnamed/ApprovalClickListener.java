/*
 * A row button that sends the comment's request off the UI thread, holding the adapter, comment
 * and row views that the follow-up tasks reach through ApprovalTask.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopCommentListView;

final class ApprovalClickListener implements View.OnClickListener
{
	/**
	 * The adapter lends the activity and list view used for the dialog, the handler and resources.
	 */
	final CommentAdapter adapter;
	final CommentItem comment;
	final CommentViewHolder holder;
	
	ApprovalClickListener(CommentAdapter adapter, CommentItem comment, CommentViewHolder holder)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}
	
	public final void onClick(View v)
	{
		// Only when a network is available: the loading dialog shows and ApprovalTask starts on a
		// new thread, and its follow-up tasks dismiss the dialog.
		if (AppUtil.isNetworkAvailable(adapter.activity))
		{
			WeShopCommentListView.getLoadingDialog(adapter.view).show();
			new Thread(new ApprovalTask(this)).start();
		}
	}
}
