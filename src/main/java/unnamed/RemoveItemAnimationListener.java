/*
 * Removes a deleted comment once its animation ends. The comment leaves the adapter's item list
 * and the page's comment adapter is told to refresh. When no comments remain, the list is hidden
 * and the empty layout shows the empty-list text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

final class RemoveItemAnimationListener
    implements Animation.AnimationListener
{

    RemoveItemAnimationListener(GoodsCommentFadeOutRunnable runnable)
    {
        this.runnable = runnable;
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Removing the item only at the end keeps the row visible for the whole animation. The
        // item is reached through the chain of fade runnable, delete task and click listener.
        runnable.task.listener.adapter.items.remove(runnable.task.listener.item);
        WeShopDetailPageView.getCommentAdapter(runnable.task.listener.adapter.page).notifyDataSetChanged();
        if(runnable.task.listener.adapter.items.size() <= 0)
        {
            WeShopDetailPageView.getCommentListLayout(runnable.task.listener.adapter.page).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyLayout(runnable.task.listener.adapter.page).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyTextView(runnable.task.listener.adapter.page).setText(R.string.comment_list_empty);
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    private GoodsCommentFadeOutRunnable runnable;
}
