/*
 * Runnable posted to the UI thread after a successful send, after GoodsCommentSendSuccessTask; it
 * passes the sent comment and the page's activity to the page's showCommentList.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Shows the page's comment list again once a comment has been sent.
 */
final class GoodsCommentListShowTask implements Runnable
{
	private GoodsCommentSendTask owner;
	private SendCommentResult result;
	
	GoodsCommentListShowTask(GoodsCommentSendTask owner, SendCommentResult result)
	{
		this.owner = owner;
		this.result = result;
	}
	
	public final void run()
	{
		WeShopDetailPageView.showCommentList(owner.detailView, WeShopDetailPageView.getActivity(owner.detailView), result.comment);
	}
}
