package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener
{
	private CommentAdapter adapter;
	private CommentItem comment;
	private int position;
	
	ReplyClickListener(CommentAdapter adapter, CommentItem comment, int position)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}
	
	public final void onClick(View v)
	{
		WeShopCommentListView.getCommentInput(adapter.view).setBackgroundResource(R.drawable.comment_input_bg_reply);
		WeShopCommentListView.getCommentInput(adapter.view).requestFocus();
		WeShopCommentListView.setReplyPrefix(adapter.view, "@" + comment.userName + ":");
		WeShopCommentListView.getCommentInput(adapter.view).setText(WeShopCommentListView.getReplyPrefix(adapter.view));
		// For name "bob" the prefix "@bob:" has length 5, which is the name length plus 2 for "@"
		// and ":", so the cursor lands right after it.
		WeShopCommentListView.getCommentInput(adapter.view).setSelection(comment.userName.length() + 2);
		((InputMethodManager)WeShopCommentListView.getCommentInput(adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getCommentInput(adapter.view), 0);
    	// Both ids come from the adapter list entry at the captured position rather than from the
    	// captured comment, so they match only while the list has not shifted.
    	WeShopCommentListView.setReplyUserId(adapter.view, ((CommentItem)adapter.items.get(position)).replyToId);
    	WeShopCommentListView.setReplyId(adapter.view, ((CommentItem)adapter.items.get(position)).commentId);
	}
}
