/*
 * Listens for a returning activity's result and reloads the comments only when the result code is
 * 222. Any other code is ignored, and so are the request code and the data.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.WeShopCommentListView;

public final class CommentResultListener
        implements ActivityResultListener
{
    private WeShopCommentListView commentView;

    public CommentResultListener(WeShopCommentListView commentView)
    {
        this.commentView = commentView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == 222) {
            WeShopCommentListView.reloadComments(this.commentView);
        }
    }
}
