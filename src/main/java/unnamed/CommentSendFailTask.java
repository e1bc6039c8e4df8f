/*
 * Shows the server's message from a failed comment send through the view's own message routine and
 * its activity. It holds the send task only to reach that view.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

final class CommentSendFailTask
        implements Runnable
{
    private CommentSendTask sendTask;
    private SendCommentResult sendResult;

    CommentSendFailTask(CommentSendTask sendTask, SendCommentResult sendResult)
    {
        this.sendTask = sendTask;
        this.sendResult = sendResult;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.showMessage(this.sendTask.commentView, WeShopCommentListView.getActivity(this.sendTask.commentView), this.sendResult.status.message);
    }
}
