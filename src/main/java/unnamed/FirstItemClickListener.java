package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Launches the action of the detail's first shop item when tapped; the shop item list must hold at
 * least one entry.
 */
public final class FirstItemClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public FirstItemClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), ((ShopItem)WeShopDetailPageView.getDetail(view).shopItems.get(0)).action, null);
	}
}
