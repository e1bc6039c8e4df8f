package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

final class UserProfileClickListener
    implements View.OnClickListener
{

    UserProfileClickListener(GoodsCommentAdapter commentadapter2, CommentItem commentitem)
    {
        adapter = commentadapter2;
        comment = commentitem;
    }

    public final void onClick(View view)
    {
        // Only a positive uid opens a profile; any other uid ignores the click.
        if(comment.uid > 0L)
        {
            ActionItem actionitem = new ActionItem();
            actionitem.type = ActionItem.TYPE_USER_PAGE;
            // The parameter is "&hpUid=" followed by the uid, e.g. "&hpUid=42".
            String s = (new StringBuilder("&hpUid=")).append(comment.uid).toString();
            actionitem.actionParam = s;
            ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.page), actionitem, null);
        }
    }

    private GoodsCommentAdapter adapter;
    private CommentItem comment;
}
