package unnamed;

import cn.zhui.client3660921.view.WeiboDetailPageView;

/**
 * Callback that passes the view's load request to its activity.
 */
public final class WeiboDetailRefreshListener implements DetailCallback {
    /**
     * The WeiboDetailPageView.
     */
    private WeiboDetailPageView detailView;

    public WeiboDetailRefreshListener(final WeiboDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void onDataReady() {
        // Reuses the load request held by the view rather than building a new one.
        WeiboDetailPageView.getActivity(detailView).handlePageData(WeiboDetailPageView.getLoadRequest(detailView));
    }
}
