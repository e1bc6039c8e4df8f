/*
 * Builds an action item of type 240 whose params name one user, and runs it through UserActionTask
 * from the view's activity on each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopFinishView;

/**
 * Starts action type 240 for the user id fixed at construction. Clicking later always uses that
 * id, even if the shown user changes.
 */
public final class FinishSellerClickListener implements View.OnClickListener {
	private WeShopFinishView view;
	private long userId;

	public FinishSellerClickListener(WeShopFinishView view,
			long userId) {
		this.view = view;
		this.userId = userId;
	}

	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 240;
		// The params string begins with '&' and carries only the target user id.
		actionItem.actionParam = ("&toUID=" + this.userId);
		// The activity is read from the stored view at click time; the task gets count 0 and three
		// null arguments and starts at once.
		new UserActionTask(WeShopFinishView.getActivity(this.view), actionItem, 0,
				null, null, null).execute();
	}
}
