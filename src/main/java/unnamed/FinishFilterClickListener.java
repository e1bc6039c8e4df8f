/*
 * On click, runs a MyOrderTask in the finish view's activity with a TYPE_MY_ORDERS action whose
 * parameter is FilterType=0, passing 1 and nulls otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopFinishView;

public final class FinishFilterClickListener implements
		View.OnClickListener {
	private WeShopFinishView view;

	public FinishFilterClickListener(
			WeShopFinishView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = ActionItem.TYPE_MY_ORDERS;
		actionItem.actionParam = "FilterType=0";
		new MyOrderTask(WeShopFinishView.getActivity(this.view), actionItem, 1,
				null, null, null).execute();
	}
}
