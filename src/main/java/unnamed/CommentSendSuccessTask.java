/*
 * Resets the comment input after a successful send and shows the new comment. It hides the soft
 * keyboard, empties and restyles the input and removes its focus, then puts the returned comment
 * first in the list and notifies the adapter.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopCommentListView;

final class CommentSendSuccessTask
        implements Runnable
{
    private CommentSendTask sendTask;
    private SendCommentResult sendResult;

    CommentSendSuccessTask(CommentSendTask sendTask, SendCommentResult sendResult)
    {
        this.sendTask = sendTask;
        this.sendResult = sendResult;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getInputManager(this.sendTask.commentView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.sendTask.commentView).getWindowToken(), 0);
        WeShopCommentListView.getCommentInput(this.sendTask.commentView).setText("");
        WeShopCommentListView.getCommentInput(this.sendTask.commentView).setBackgroundResource(R.drawable.comment_input_bg);
        WeShopCommentListView.getCommentInput(this.sendTask.commentView).clearFocus();
        // Index 0 puts the new comment at the top, ahead of the loaded page, without a reload.
        WeShopCommentListView.getComments(this.sendTask.commentView).add(0, this.sendResult.comment);
        WeShopCommentListView.getCommentAdapter(this.sendTask.commentView).notifyDataSetChanged();
    }
}
