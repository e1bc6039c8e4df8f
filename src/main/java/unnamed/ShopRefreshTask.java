package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Reloads the shop using the keyword from the result's request, not the result's own keyword.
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
		WeShopDetailPageView.refreshShop(owner.detailHolder.detailView, WeShopDetailPageView.getContext(owner.detailHolder.detailView), item.request.keyword);
	}
}
