/*
 * Switches the detail page to its second tab on a tap, showing the progress dialog while the
 * delayed TabTwoLoadRunnable waits.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeiboDetailPageView;

final class PostTabTwoClickListener implements View.OnClickListener
{
	/**
	 * Package-visible so TabTwoLoadRunnable, which is built from this listener, can reach the
	 * updater.
	 */
	final DetailPageUpdater parent;
	
	PostTabTwoClickListener(DetailPageUpdater updater)
	{
		parent = updater;
	}

	public final void onClick(View view)
	{
		// A tap on the already selected tab does nothing. Otherwise the dialog shows and the
		// switch runs 500 ms later.
		if (WeiboDetailPageView.getCurrentTab(parent.pageView) == 2)
			return;
		WeiboDetailPageView.getProgressDialog(parent.pageView).show();
		WeiboDetailPageView.getHandler(parent.pageView).postDelayed(new TabTwoLoadRunnable(this), 500L);
	}
}
