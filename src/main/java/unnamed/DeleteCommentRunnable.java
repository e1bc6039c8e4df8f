/*
 * Deletes one comment through ApiClient and reports back on the detail page's UI handler. A failed
 * status posts DeleteFailedRunnable with the server message, and success posts
 * GoodsCommentFadeOutRunnable to animate the row away.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

final class DeleteCommentRunnable
    implements Runnable
{

    DeleteCommentRunnable(CommentDeleteListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        try
        {
            // The comment id comes from the listener's item, and the page comes from the
            // listener's adapter.
            StatusResult status = ApiClient.deleteComment(WeShopDetailPageView.getActivity(listener.adapter.page), listener.item.commentId);
            if(!status.success)
                WeShopDetailPageView.getUiHandler(listener.adapter.page).post(new DeleteFailedRunnable(this, status));
            else
                WeShopDetailPageView.getUiHandler(listener.adapter.page).post(new GoodsCommentFadeOutRunnable(this));
        }
        catch(Exception exception)
        {
            // On an exception the row stays and the network error is shown.
            exception.printStackTrace();
            WeShopDetailPageView.getUiHandler(listener.adapter.page).post(() -> WeShopDetailPageView.showMessage(listener.adapter.page, WeShopDetailPageView.getActivity(listener.adapter.page), WeShopDetailPageView.getActivity(listener.adapter.page).getString(R.string.network_error)));
        }
    }

    /**
     * Package-visible so the runnables posted from here can reach the page and the item through
     * it.
     */
    final CommentDeleteListener listener;
}
