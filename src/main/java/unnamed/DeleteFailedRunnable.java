package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

final class DeleteFailedRunnable
    implements Runnable
{

    DeleteFailedRunnable(DeleteCommentRunnable deletecommentrunnable, StatusResult statusresult)
    {
        task = deletecommentrunnable;
        result = statusresult;
    }

    /**
     * Shows the server's failure message for a comment that was not deleted.
     */
    public final void run()
    {
        WeShopDetailPageView.showMessage(task.listener.adapter.page, WeShopDetailPageView.getActivity(task.listener.adapter.page), result.message);
    }

    private DeleteCommentRunnable task;
    private StatusResult result;
}
