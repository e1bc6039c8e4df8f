/*
 * Shows the message of a failed delete status on the detail page, reaching the page through the
 * delete task's listener and adapter.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

final class DeleteFailedRunnable
    implements Runnable
{

    DeleteFailedRunnable(DeleteCommentRunnable task, StatusResult result)
    {
        this.task = task;
        this.result = result;
    }

    public final void run()
    {
        WeShopDetailPageView.showMessage(task.listener.adapter.page, WeShopDetailPageView.getActivity(task.listener.adapter.page), result.message);
    }

    private DeleteCommentRunnable task;
    private StatusResult result;
}
