/*
 * Fades the liked comment's row from opaque to clear over 500 ms, then AnimationEndListener
 * removes the comment.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3660921.view.WeShopCommentListView;

final class RemoveItemAnimationTask implements Runnable
{
	final LikeTask task;
	
	RemoveItemAnimationTask(LikeTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(500);
		alphaAnimation.setAnimationListener(new AnimationEndListener(this));
		// Child index is the adapter position minus the first visible position: position 7 with 5
		// first visible animates child 2. The row must be on screen.
		WeShopCommentListView.getListView(task.task.adapter.view).getChildAt(task.task.position - WeShopCommentListView.getListView(task.task.adapter.view).getFirstVisiblePosition()).startAnimation(alphaAnimation);
	}
}
