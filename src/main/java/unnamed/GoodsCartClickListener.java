/*
 * Click handler that opens the cart by building an ActionItem of type TYPE_CART and running
 * ShopCartTask from the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Starts action type 250 without params. Any exception while creating or starting the task is only
 * logged.
 */
public final class GoodsCartClickListener implements
		View.OnClickListener {
	private WeShopDetailPageView view;

	public GoodsCartClickListener(
			WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		try {
			ActionItem action = new ActionItem();
			action.type = ActionItem.TYPE_CART;
			// Count 0 and three null arguments are passed, and execute() starts the task right
			// away.
			new ShopCartTask(WeShopDetailPageView.getActivity(this.view),
					action, 0, null, null, null).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
