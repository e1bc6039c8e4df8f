package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runnable that resets the detail page's input field and puts the searched keyword at the front of
 * the history list, keeping it at three entries once it holds three.
 */
final class SearchHistoryTask implements Runnable
{
	private PageHolder owner;
	private SendCommentResult item;
	
	SearchHistoryTask(PageHolder owner, SendCommentResult item)
	{
		this.owner = owner;
		this.item = item;
	}
	
	public final void run()
	{
		// The input is emptied, the keyboard hidden using the field's window token, and focus
		// dropped before the history list changes.
		WeShopDetailPageView.getInputField(owner.detailHolder.detailView).setText("");
		WeShopDetailPageView.getInputMethodManager(owner.detailHolder.detailView).hideSoftInputFromWindow(WeShopDetailPageView.getInputField(owner.detailHolder.detailView).getWindowToken(), 0);
		WeShopDetailPageView.getInputField(owner.detailHolder.detailView).setBackgroundResource(R.drawable.input_bg_dark);
		WeShopDetailPageView.getInputField(owner.detailHolder.detailView).clearFocus();
		
		// A null or empty history gets a fresh list, so a new adapter must be built and attached;
		// the other branches only notify the existing adapter.
		if (WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items == null || WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items.size() <= 0)
		{
			WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items = new ArrayList<String>();
			WeShopDetailPageView.getHistoryList(owner.detailHolder.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items.add(item.keyword);
			WeShopDetailPageView.setHistoryAdapter(owner.detailHolder.detailView, new CommentAdapter2(owner.detailHolder.detailView, WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items));
			WeShopDetailPageView.getHistoryList(owner.detailHolder.detailView).setAdapter(WeShopDetailPageView.getHistoryAdapter(owner.detailHolder.detailView));
		}
		else if (WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items.size() > 0 && WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items.size() <= 2)
		{
			WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items.add(0, item.keyword);
			WeShopDetailPageView.getHistoryAdapter(owner.detailHolder.detailView).notifyDataSetChanged();
		}
		else
		{
			// The third entry is dropped before the keyword is inserted, e.g. [a, b, c] with
			// keyword k becomes [k, a, b].
			WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items.remove(2);
			WeShopDetailPageView.getPageData(owner.detailHolder.detailView).history.items.add(0, item.keyword);
			WeShopDetailPageView.getHistoryAdapter(owner.detailHolder.detailView).notifyDataSetChanged();
		}
		
		owner.detailHolder.detailView.setTab(0);
	}
}
