/*
 * Runs on a worker thread: it reads the comment text, sends it through ApiClient.sendComment with
 * the page's goods id and reply ids, and posts the outcome to the page's UI handler.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Sends the comment typed on a goods page, off the UI thread; a reply keeps its target only while
 * the input still holds the "@name:" prefix. The sent comment goes on top of the page's comments.
 */
public final class GoodsCommentSendTask implements Runnable {
	final WeShopDetailPageView detailView;

	public GoodsCommentSendTask(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void run() {
		String text = WeShopDetailPageView.getCommentInput(this.detailView).getText().toString();
		String prefix = WeShopDetailPageView.getReplyPrefix(this.detailView);
		// When no reply prefix is set or the text no longer contains it, both reply ids become 0
		// and the text goes out as a new comment; e.g. with prefix "@x:" and text "hi" both ids
		// are cleared.
		if (prefix == null || text.indexOf(prefix) == -1) {
			WeShopDetailPageView.setCommentId(this.detailView, 0L);
			WeShopDetailPageView.setReplyToId(this.detailView, 0L);
		}
		try {
			SendCommentResult result = ApiClient.sendComment(WeShopDetailPageView.getActivity(this.detailView),
					WeShopDetailPageView.getGoodsId(this.detailView), text,
					WeShopDetailPageView.getCommentId(this.detailView), WeShopDetailPageView.getReplyToId(this.detailView),
					0L, "", "");
			// On success two runnables are posted in order: the first resets the input and updates
			// the list, the second shows the list with the comment.
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(this.detailView).post(new GoodsCommentSendSuccessTask(this, result));
				WeShopDetailPageView.getUiHandler(this.detailView).post(new GoodsCommentListShowTask(this, result));
			} else {
				// A failed status posts its message to the page from the UI thread.
				WeShopDetailPageView.getUiHandler(this.detailView).post(() -> WeShopDetailPageView.showMessage(this.detailView,
						WeShopDetailPageView.getActivity(this.detailView), result.status.message));
			}
		} catch (Exception e) {
			// Any exception is only printed; nothing is posted to the UI.
			e.printStackTrace();
		}
	}
}
