/*
 * Click listener holding one WeShopDetailPageView; each click selects tab 1, while the comment tab
 * button and a sent comment select tab 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 1 when clicked.
 */
public final class GoodsDescriptionTabClickListener implements View.OnClickListener
{
	private WeShopDetailPageView detailView;

	public GoodsDescriptionTabClickListener(WeShopDetailPageView view)
	{
		detailView = view;
	}

	@Override
	public final void onClick(View view)
	{
		detailView.setTab(1);
	}
}
