package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Opens the shop's external link from the detail page when tapped, but only if AppUtil reports the
 * network available; otherwise nothing happens.
 */
public final class ExternalLinkClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public ExternalLinkClickListener(WeShopDetailPageView view)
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
