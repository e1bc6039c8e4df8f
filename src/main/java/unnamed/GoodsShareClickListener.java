package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Launches the detail's own action, with null as the last argument.
 */
public final class GoodsShareClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public GoodsShareClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	public final void onClick(View paramView) {
		ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view),
				WeShopDetailPageView.getDetail(this.view).action, null);
	}
}
