/*
 * Finishes a comment row's fade-out by dropping the comment from the view's comment list and
 * refreshing the adapter.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3660921.view.WeShopCommentListView;

final class AnimationEndListener implements Animation.AnimationListener
{
	private RemoveItemAnimationTask task;
	
	AnimationEndListener(RemoveItemAnimationTask task)
	{
		this.task = task;
	}
	
	public final void onAnimationStart(Animation animation)
	{
		
	}
	
	public final void onAnimationEnd(Animation animation)
	{
		// The chain runs from the removal task through the like task to the click listener, which
		// holds the adapter and comment.
		WeShopCommentListView.getComments(task.task.task.adapter.view).remove(task.task.task.comment);
		WeShopCommentListView.getCommentAdapter(task.task.task.adapter.view).notifyDataSetChanged();
	}
	
	public final void onAnimationRepeat(Animation animation)
	{
		
	}
}
