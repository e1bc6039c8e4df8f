package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Launches the action of the detail's third shop item when tapped; the shop item list must hold at
 * least three entries.
 */
public final class ThirdItemClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public ThirdItemClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), ((ShopItem)WeShopDetailPageView.getDetail(view).shopItems.get(2)).action, null);
	}
}
