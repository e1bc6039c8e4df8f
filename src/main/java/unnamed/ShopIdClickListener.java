package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Opens the shop page for the detail's shop. For example, shopId 15 becomes "&shopId=15" on a new
 * TYPE_SHOP action.
 */
public final class ShopIdClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public ShopIdClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		ActionItem action = new ActionItem();
		action.type = ActionItem.TYPE_SHOP;
		action.actionParam = "&shopId=" + WeShopDetailPageView.getDetail(view).shop.shopId;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), action, null);
	}
}
