package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Shows the page's comment list again once a comment has been sent.
 */
final class ShopRefreshTask implements Runnable
{
	private PageHolder owner;
	private SendCommentResult item;
	
	ShopRefreshTask(PageHolder owner, SendCommentResult item)
	{
		this.owner = owner;
		this.item = item;
	}
	
	public final void run()
	{
		WeShopDetailPageView.refreshShop(owner.detailView, WeShopDetailPageView.getActivity(owner.detailView), item.comment);
	}
}
