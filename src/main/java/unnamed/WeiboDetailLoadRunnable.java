/*
 * Loads the detail page's content on whatever thread runs this and shows it on the page view,
 * skipping the run if the view's loading flag is already set. The fetch result is stored on the
 * view as its load request. On success the post is shown, the flag is cleared and the progress
 * dialog is dismissed. A failed status is posted to the view's handler as a
 * WeiboDetailResultRunnable. Any exception clears the flag, dismisses the dialog and posts a
 * WeiboDetailErrorRunnable.
 */
package unnamed;

import cn.zhui.client3660921.view.WeiboDetailPageView;

/**
 * Runnable that loads an HTML document for the page and then shows it.
 */
public final class WeiboDetailLoadRunnable implements Runnable {
    /**
     * Package-visible so that WeiboDetailResultRunnable can reach the view through this runnable.
     */
    final WeiboDetailPageView detailView;

    public WeiboDetailLoadRunnable(final WeiboDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void run() {
        if (!WeiboDetailPageView.isLoading(detailView)) {
            WeiboDetailPageView.setLoading(detailView, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                WeiboDetailPageView.setLoadRequest(detailView,
                        ApiClient.fetchPage(WeiboDetailPageView.getActivity(detailView), WeiboDetailPageView.getActionItem(detailView).zid,
                                WeiboDetailPageView.getActionItem(detailView).actionId, "", WeiboDetailPageView.getActionItem(detailView).actionParam,
                                1, 0, "", "", 200, WeiboDetailPageView.getActionItem(detailView), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                // The outcome is read back from the view's load request, which setLoadRequest stored.
                if (!WeiboDetailPageView.getLoadRequest(detailView).status.success) {
                    WeiboDetailPageView.getHandler(detailView).post(new WeiboDetailResultRunnable(this, WeiboDetailPageView.getLoadRequest(detailView).status));
                } else {
                    WeiboDetailPageView.showPage(detailView, WeiboDetailPageView.getActivity(detailView),
                            WeiboDetailPageView.getLoadRequest(detailView).post);
                    WeiboDetailPageView.setLoading(detailView, false);
                    WeiboDetailPageView.getProgressDialog(detailView).dismiss();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                WeiboDetailPageView.setLoading(detailView, false);
                WeiboDetailPageView.getProgressDialog(detailView).dismiss();
                WeiboDetailPageView.getHandler(detailView).post(new WeiboDetailErrorRunnable(this, e));
            }
        }
    }
}
