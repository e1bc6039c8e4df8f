/*
 * On click, runs a MyOrderTask in the detail view's activity with a TYPE_MY_ORDERS action whose
 * parameter is FilterType=3, passing page 1 and nulls for the rest.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class DetailFilterClickListener implements
		View.OnClickListener {
	private WeShopDetailPageView view;

	public DetailFilterClickListener(
			WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.type = ActionItem.TYPE_MY_ORDERS;
		action.actionParam = "FilterType=3";
		new MyOrderTask(WeShopDetailPageView.getActivity(this.view), action, 1,
				null, null, null).execute();
	}
}
