package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Opens the commenter's user page when the avatar is tapped, using "&hpUid=" with the comment's
 * uid.
 */
final class UserClickListener implements View.OnClickListener
{
	private CommentAdapter adapter;
	private CommentItem comment;
	
	UserClickListener(CommentAdapter adapter, CommentItem comment)
	{
		this.adapter = adapter;
		this.comment = comment;
	}
	
	public final void onClick(View v)
	{
		// A uid of 0 or less, or action code 222, leaves the tap without effect.
		if (comment.uid > 0L && WeShopCommentListView.getActionItem(adapter.view).actionCode != 222)
		{
			ActionItem action = new ActionItem();
			action.type = ActionItem.TYPE_USER_PAGE;
			action.actionParam = "&hpUid=" + comment.uid;
			ActionLauncher.launch(adapter.activity, action, null);
		}
	}
}
