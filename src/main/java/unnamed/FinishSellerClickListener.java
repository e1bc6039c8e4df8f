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

	public FinishSellerClickListener(WeShopFinishView paramWeShopFinishView,
			long paramLong) {
		this.view = paramWeShopFinishView;
		this.userId = paramLong;
	}

	public final void onClick(View paramView) {
		ActionItem localActionItem = new ActionItem();
		localActionItem.type = 240;
		// The params string begins with '&' and carries only the target user id.
		localActionItem.actionParam = ("&toUID=" + this.userId);
		new UserActionTask(WeShopFinishView.getActivity(this.view), localActionItem, 0,
				null, null, null).execute();
	}
}
