/*
 * Finishes a comment load that returned items. It closes the progress dialog, sets the tab image
 * to match the filter now in force, and tells the comment adapter that the list changed.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopCommentListView;

final class CommentLoadSuccessTask
        implements Runnable
{
    private CommentLoadTask loadTask;

    CommentLoadSuccessTask(CommentLoadTask loadTask)
    {
        this.loadTask = loadTask;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getLoadingDialog(this.loadTask.commentView).dismiss();
        // The load task flips the self-only flag before posting this step, so true here means the
        // user's own comments were just loaded.
        if (WeShopCommentListView.isSelfOnly(this.loadTask.commentView))
        {
            WeShopCommentListView.getTabImage(this.loadTask.commentView).setImageDrawable(WeShopCommentListView.getActivity(this.loadTask.commentView).getResources().getDrawable(R.drawable.comment_tab_self_only));
        }
        else
        {
            WeShopCommentListView.getTabImage(this.loadTask.commentView).setImageDrawable(WeShopCommentListView.getActivity(this.loadTask.commentView).getResources().getDrawable(R.drawable.comment_tab_all));
        }
        WeShopCommentListView.getCommentAdapter(this.loadTask.commentView).notifyDataSetChanged();
    }
}
