/*
 * Opens the shop's external link from the detail page when tapped, but only while AppUtil reports
 * a network connection; without one the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class AltExternalLinkClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public AltExternalLinkClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		if (AppUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view)))
		{
			ActionLauncher.launch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shop.externalLink, null);
		}
	}
}
