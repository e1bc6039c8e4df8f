/*
 * Holds only the detail page, set once in the constructor. It calls setTab on that page for every
 * click, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 2 when clicked.
 */
public final class GoodsShopTabClickListener implements View.OnClickListener
{
	private WeShopDetailPageView detailView;

	public GoodsShopTabClickListener(WeShopDetailPageView view)
	{
		detailView = view;
	}

	@Override
	public final void onClick(View view)
	{
		detailView.setTab(2);
	}
}
