/*
 * Opens the user page for the tapped picture's user by launching a user-page action whose
 * parameter is '&hpUid=' plus that user id, using the activity of the adapter's detail view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

final class PicItemClickListener implements View.OnClickListener
{
	private PicItem picItem;
	private PicGridAdapter adapter;

	PicItemClickListener(PicGridAdapter adapter, PicItem item)
	{
		this.adapter = adapter;
		picItem = item;
	}

	@Override
	public final void onClick(View view)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.type = ActionItem.TYPE_USER_PAGE;
		actionItem.actionParam = "&hpUid=" + picItem.userId;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.detailView), actionItem, null);
	}
}
