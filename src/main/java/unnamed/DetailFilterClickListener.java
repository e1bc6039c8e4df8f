package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Opens the order list using action type 232 with FilterType=3.
 */
public final class DetailFilterClickListener implements
		View.OnClickListener {
	private WeShopDetailPageView view;

	public DetailFilterClickListener(
			WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	public final void onClick(View paramView) {
		ActionItem localActionItem = new ActionItem();
		localActionItem.type = ActionItem.TYPE_MY_ORDERS;
		localActionItem.actionParam = "FilterType=3";
		new MyOrderTask(WeShopDetailPageView.getActivity(this.view), localActionItem, 1,
				null, null, null).execute();
	}
}
