/*
 * Click handler that hands the goods detail's action to ActionLauncher, using the page's activity
 * as the context. It keeps no state beyond the page it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Launches the detail's own action, with null as the last argument.
 */
public final class GoodsShareClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public GoodsShareClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view),
				WeShopDetailPageView.getDetail(this.view).action, null);
	}
}
