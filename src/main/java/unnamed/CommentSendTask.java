/*
 * Sends the text in the comment input from a background thread. It takes the target and source ids
 * from the current action parameter and the reply ids from the view, then posts the success or
 * fail step to the UI thread with the server's result.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopCommentListView;

public final class CommentSendTask
        implements Runnable
{
    final WeShopCommentListView commentView;

    public CommentSendTask(WeShopCommentListView commentView)
    {
        this.commentView = commentView;
    }

    @Override
    public final void run()
    {
        try
        {
            // The parameter is split on "&", and the value after "=" is read from the second and
            // third parts; for "a=1&b=5&c=9" that gives target 5 and source 9. Fewer parts or a
            // non-numeric value throws and ends in the catch, with nothing posted.
            String[] queryParts = WeShopCommentListView.getActionItem(this.commentView).actionParam.split("&");
            long targetId = Long.parseLong(queryParts[1].split("=")[1]);
            long sourceId = Long.parseLong(queryParts[2].split("=")[1]);
            // Drop the reply target once its prefix was removed from the input
            if ((WeShopCommentListView.getReplyPrefix(this.commentView) == null) || (WeShopCommentListView.getCommentInput(this.commentView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.commentView)) == -1))
            {
                WeShopCommentListView.setReplyId(this.commentView, 0L);
                WeShopCommentListView.setReplyUserId(this.commentView, 0L);
            }
            SendCommentResult sendResult = ApiClient.sendComment(WeShopCommentListView.getActivity(this.commentView), targetId, WeShopCommentListView.getCommentInput(this.commentView).getText().toString(), WeShopCommentListView.getReplyId(this.commentView), WeShopCommentListView.getReplyUserId(this.commentView), sourceId, "", "");
            if (sendResult.status.success)
            {
                WeShopCommentListView.getUiHandler(this.commentView).post(new CommentSendSuccessTask(this, sendResult));
                return;
            }
            WeShopCommentListView.getUiHandler(this.commentView).post(new CommentSendFailTask(this, sendResult));
            return;
        }
        catch (Exception exception)
        {
            // A thrown exception is only printed, so no message reaches the user and the input
            // keeps its text.
            exception.printStackTrace();
        }
    }
}
