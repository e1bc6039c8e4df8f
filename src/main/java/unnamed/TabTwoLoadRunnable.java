/*
 * Switches the detail page to tab two: colors tab two as selected and tab one as normal, shows tab
 * two's replies in the list, dismisses the progress dialog and records tab 2 as current, reaching
 * page, data and activity through the listener's parent.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeiboDetailPageView;

final class TabTwoLoadRunnable implements Runnable
{
	private PostTabTwoClickListener listener;
	  
	TabTwoLoadRunnable(PostTabTwoClickListener clickListener)
	{
		listener = clickListener;
	}
	  
	public final void run()
	{
		WeiboDetailPageView.getTabTwoView(listener.parent.pageView).setTextColor(listener.parent.pageView.getResources().getColor(R.color.tab_text_selected));
		WeiboDetailPageView.getTabOneView(listener.parent.pageView).setTextColor(listener.parent.pageView.getResources().getColor(R.color.text_normal));
		// A stored tab two adapter is reused as is, so its load-more header is added only once;
		// with no adapter and no items the list keeps whatever adapter it showed.
		if (WeiboDetailPageView.getTabTwoAdapter(listener.parent.pageView) == null)
		{
			if ((listener.parent.data.tabTwoList != null) && (listener.parent.data.tabTwoList.items.size() > 0))
			{
				WeiboDetailPageView.setTabTwoAdapter(listener.parent.pageView, new ReplyListAdapter(listener.parent.pageView, listener.parent.activity, listener.parent.data.tabTwoList.items));
				if (listener.parent.data.tabTwoList.moreAction != null)
				{
					WeiboDetailPageView.getTabTwoAdapter(listener.parent.pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(listener.parent.pageView).getString(R.string.reply_list_more)));
					WeiboDetailPageView.setMoreAction(listener.parent.pageView, listener.parent.data.tabTwoList.moreAction);
				}
				WeiboDetailPageView.getListView(listener.parent.pageView).setAdapter(WeiboDetailPageView.getTabTwoAdapter(listener.parent.pageView));
			}
		}
		else WeiboDetailPageView.getListView(listener.parent.pageView).setAdapter(WeiboDetailPageView.getTabTwoAdapter(listener.parent.pageView));
		// The dialog is dismissed and tab 2 recorded on every path, even when no adapter was set.
		WeiboDetailPageView.getProgressDialog(listener.parent.pageView).dismiss();
		WeiboDetailPageView.setCurrentTab(listener.parent.pageView, (byte)2);
	}
}
