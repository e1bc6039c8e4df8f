package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Shows the page's comment list again once a comment has been sent.
 */
final class GoodsCommentListShowTask implements Runnable
{
	private GoodsCommentSendTask owner;
	private SendCommentResult item;
	
	GoodsCommentListShowTask(GoodsCommentSendTask owner, SendCommentResult item)
	{
		this.owner = owner;
		this.item = item;
	}
	
	public final void run()
	{
		WeShopDetailPageView.showCommentList(owner.detailView, WeShopDetailPageView.getActivity(owner.detailView), item.comment);
	}
}
