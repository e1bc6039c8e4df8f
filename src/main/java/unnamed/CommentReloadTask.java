/*
 * A runnable that calls the comment view's start-loading routine for its view each time it runs,
 * and does nothing more.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

public final class CommentReloadTask
        implements Runnable
{
    private WeShopCommentListView commentView;

    public CommentReloadTask(WeShopCommentListView commentView)
    {
        this.commentView = commentView;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.startLoading(this.commentView);
    }
}
