package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopFinishView;

/**
 * Opens the order list using action type 232 with FilterType=0. DetailFilterClickListener uses the
 * same type with FilterType=3.
 */
public final class FinishFilterClickListener implements
		View.OnClickListener {
	private WeShopFinishView view;

	public FinishFilterClickListener(
			WeShopFinishView paramWeShopFinishView) {
		this.view = paramWeShopFinishView;
	}

	public final void onClick(View paramView) {
		ActionItem localActionItem = new ActionItem();
		localActionItem.type = 232;
		localActionItem.actionParam = "FilterType=0";
		new MyOrderTask(WeShopFinishView.getActivity(this.view), localActionItem, 1,
				null, null, null).execute();
	}
}
