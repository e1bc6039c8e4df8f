/*
 * Restarts the comment view's loading when run. It carries only the view, so it can be posted to a
 * handler or given to a thread.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

public final class CommentRefreshTask
        implements Runnable
{
    private WeShopCommentListView commentView;

    public CommentRefreshTask(WeShopCommentListView commentView)
    {
        this.commentView = commentView;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.startLoading(this.commentView);
    }
}
