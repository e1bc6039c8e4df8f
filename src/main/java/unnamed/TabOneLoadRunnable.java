/*
 * Switches the detail page to tab one: colors tab one as selected and tab two as normal, shows tab
 * one's replies in the list, dismisses the progress dialog and records tab 1 as current. It
 * reaches the page, data and activity through the click listener's parent.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeiboDetailPageView;

final class TabOneLoadRunnable implements Runnable
	{
		private PostTabOneClickListener listener;
		
		TabOneLoadRunnable(PostTabOneClickListener clickListener)
		{
			listener = clickListener;
		}
		
		public final void run()
		{
			WeiboDetailPageView.getTabOneView(listener.parent.pageView).setTextColor(listener.parent.pageView.getResources().getColor(R.color.tab_text_selected));
			WeiboDetailPageView.getTabTwoView(listener.parent.pageView).setTextColor(listener.parent.pageView.getResources().getColor(R.color.text_normal));
			// An adapter built earlier, here or by the page updater, is reused as is, so the
			// load-more header is appended only once; with no adapter and no items the list keeps
			// its current adapter.
			if (WeiboDetailPageView.getTabOneAdapter(listener.parent.pageView) == null)
			{
				if ((listener.parent.data.tabOneList != null) && (listener.parent.data.tabOneList.items.size() > 0))
				{
					WeiboDetailPageView.setTabOneAdapter(listener.parent.pageView, new ReplyListAdapter(listener.parent.pageView, listener.parent.activity, listener.parent.data.tabOneList.items));
					if (listener.parent.data.tabOneList.moreAction != null)
					{
						WeiboDetailPageView.getTabOneAdapter(listener.parent.pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(listener.parent.pageView).getString(R.string.reply_list_more)));
						WeiboDetailPageView.setMoreAction(listener.parent.pageView, listener.parent.data.tabOneList.moreAction);
					}
					WeiboDetailPageView.getListView(listener.parent.pageView).setAdapter(WeiboDetailPageView.getTabOneAdapter(listener.parent.pageView));
				}
	        }
	        else {
				WeiboDetailPageView.getListView(listener.parent.pageView).setAdapter(WeiboDetailPageView.getTabOneAdapter(listener.parent.pageView));
	        }
			// The dialog is dismissed and tab 1 recorded on every path, even when no adapter was
			// set.
			WeiboDetailPageView.getProgressDialog(listener.parent.pageView).dismiss();
			WeiboDetailPageView.setCurrentTab(listener.parent.pageView, (byte)1);
		}
}
