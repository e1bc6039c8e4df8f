/*
 * Click listener for the reply list's load-more row. It reaches the detail page view through the
 * adapter's owner.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeiboDetailPageView;

/**
 * Shows the progress dialog and then runs the page's load-more task on a new thread. Each tap
 * starts another thread.
 */
final class ReplyLoadMoreClickListener implements View.OnClickListener
		{
			private ReplyListAdapter adapter;
			
			ReplyLoadMoreClickListener(ReplyListAdapter listAdapter)
			{
				adapter = listAdapter;
			}
			
			public final void onClick(View v)
			{
				// The dialog is shown on the UI thread before the worker starts; nothing in this
				// listener dismisses it.
				WeiboDetailPageView.getProgressDialog(adapter.owner).show();
				new Thread(WeiboDetailPageView.getLoadMoreTask(adapter.owner)).start();
			}
}
