/*
 * UI-thread half of a successful comment send, posted by GoodsCommentSendTask before
 * GoodsCommentListShowTask. It clears the input, then inserts the returned comment into the
 * detail's history list, choosing by the list's size between building a new GoodsCommentAdapter
 * and notifying the existing one, and finally switches to tab 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runnable that resets the detail page's comment input and puts the sent comment at the front of
 * the page's comments, keeping them at three entries once they hold three.
 */
final class GoodsCommentSendSuccessTask implements Runnable
{
	private GoodsCommentSendTask owner;
	private SendCommentResult result;
	
	GoodsCommentSendSuccessTask(GoodsCommentSendTask owner, SendCommentResult result)
	{
		this.owner = owner;
		this.result = result;
	}
	
	public final void run()
	{
		// The input is emptied, the keyboard hidden using the field's window token, and focus
		// dropped before the history list changes.
		WeShopDetailPageView.getCommentInput(owner.detailView).setText("");
		WeShopDetailPageView.getInputManager(owner.detailView).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(owner.detailView).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(owner.detailView).setBackgroundResource(R.drawable.input_bg_dark);
		WeShopDetailPageView.getCommentInput(owner.detailView).clearFocus();
		
		// A null or empty comment list gets a fresh list, so a new adapter must be built and attached;
		// the other branches only notify the existing adapter.
		if (WeShopDetailPageView.getDetail(owner.detailView).history.items == null || WeShopDetailPageView.getDetail(owner.detailView).history.items.size() <= 0)
		{
			WeShopDetailPageView.getDetail(owner.detailView).history.items = new ArrayList();
			WeShopDetailPageView.getCommentListView(owner.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getDetail(owner.detailView).history.items.add(result.comment);
			WeShopDetailPageView.setCommentAdapter(owner.detailView, new GoodsCommentAdapter(owner.detailView, WeShopDetailPageView.getDetail(owner.detailView).history.items));
			WeShopDetailPageView.getCommentListView(owner.detailView).setAdapter(WeShopDetailPageView.getCommentAdapter(owner.detailView));
		}
		else if (WeShopDetailPageView.getDetail(owner.detailView).history.items.size() > 0 && WeShopDetailPageView.getDetail(owner.detailView).history.items.size() <= 2)
		{
			// With one or two entries the comment simply goes first and nothing is dropped, e.g.
			// [a, b] with comment k becomes [k, a, b].
			WeShopDetailPageView.getDetail(owner.detailView).history.items.add(0, result.comment);
			// notifyDataSetChanged is needed because the adapter holds this same list and does not
			// see the change by itself.
			WeShopDetailPageView.getCommentAdapter(owner.detailView).notifyDataSetChanged();
		}
		else
		{
			// The third entry is dropped before the comment is inserted, e.g. [a, b, c] with
			// comment k becomes [k, a, b].
			WeShopDetailPageView.getDetail(owner.detailView).history.items.remove(2);
			WeShopDetailPageView.getDetail(owner.detailView).history.items.add(0, result.comment);
			WeShopDetailPageView.getCommentAdapter(owner.detailView).notifyDataSetChanged();
		}
		
		// Tab 0, the one the comment tab button selects, is chosen after every branch.
		owner.detailView.setTab(0);
	}
}
