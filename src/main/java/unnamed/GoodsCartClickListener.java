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
			WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	public final void onClick(View v) {
		try {
			ActionItem localActionItem = new ActionItem();
			localActionItem.type = ActionItem.TYPE_CART;
			new ShopCartTask(WeShopDetailPageView.getActivity(this.view),
					localActionItem, 0, null, null, null).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
