package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Posted after a load that threw, failed or found nothing. It only closes the progress dialog.
 */
final class CommentLoadFailTask
        implements Runnable
{
    private CommentLoadTask loadTask;

    CommentLoadFailTask(CommentLoadTask loadTask)
    {
        this.loadTask = loadTask;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getLoadingDialog(this.loadTask.commentView).dismiss();
    }
}
