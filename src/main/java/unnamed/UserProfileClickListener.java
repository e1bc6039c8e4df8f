/*
 * Opens the user page for a comment's uid through ActionLauncher, using the detail page's
 * activity. Clicks on comments whose uid is zero or negative do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

final class UserProfileClickListener
    implements View.OnClickListener
{

    UserProfileClickListener(GoodsCommentAdapter adapter, CommentItem comment)
    {
        this.adapter = adapter;
        this.comment = comment;
    }

    public final void onClick(View view)
    {
        if(comment.uid > 0L)
        {
            ActionItem action = new ActionItem();
            action.type = ActionItem.TYPE_USER_PAGE;
            // For uid 42 the parameter is "&hpUid=42".
            action.actionParam = "&hpUid=" + comment.uid;
            ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.page), action, null);
        }
    }

    private GoodsCommentAdapter adapter;
    private CommentItem comment;
}
