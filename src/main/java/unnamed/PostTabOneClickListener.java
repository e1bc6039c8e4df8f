/*
 * Switches the detail page to its first tab on a tap, showing the progress dialog while the
 * delayed TabOneLoadRunnable waits.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeiboDetailPageView;

final class PostTabOneClickListener implements View.OnClickListener
{
	/**
	 * Package-visible so TabOneLoadRunnable, which is built from this listener, can reach the
	 * updater.
	 */
	final DetailPageUpdater parent;
	
	PostTabOneClickListener(DetailPageUpdater updater)
	{
		parent = updater;
	}
	
	public final void onClick(View view)
	{
		// A tap on the already selected tab does nothing. Otherwise the dialog shows and the
		// switch runs 500 ms later.
		if (WeiboDetailPageView.getCurrentTab(parent.pageView) == 1)
			return;
		WeiboDetailPageView.getProgressDialog(parent.pageView).show();
		WeiboDetailPageView.getHandler(parent.pageView).postDelayed(new TabOneLoadRunnable(this), 500L);
	}
}
