/*
 * UI-thread step of a comment delete: it fades the deleted comment's row in the page's comment
 * list and hands the end of the animation to RemoveItemAnimationListener. It reaches the list and
 * the row position through the DeleteCommentRunnable, that task's listener and the listener's
 * adapter.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3660921.view.WeShopDetailPageView;

final class GoodsCommentFadeOutRunnable
    implements Runnable
{

    GoodsCommentFadeOutRunnable(DeleteCommentRunnable task)
    {
        this.task = task;
    }

    /**
     * Fades the deleted row from fully opaque to clear over 500 ms.
     */
    public final void run()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        // The listener receives this runnable, which exposes the delete task through its task
        // field.
        animation.setAnimationListener(new RemoveItemAnimationListener(this));
        // The child index is the adapter position minus the first visible position, e.g. 7 - 5 =
        // child 2.
        WeShopDetailPageView.getCommentListView(task.listener.adapter.page).getChildAt(task.listener.position - WeShopDetailPageView.getCommentListView(task.listener.adapter.page).getFirstVisiblePosition()).startAnimation(animation);
    }

    final DeleteCommentRunnable task;
}
