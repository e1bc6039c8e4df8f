package unnamed;

import cn.zhui.client3660921.view.WeiboDetailPageView;

/**
 * Callback that is invoked when the page loads. Sets the view's helper again.
 */
public final class WeiboDetailLoadListener implements DetailBinding {
    /**
     * Detail view.
     */
    private WeiboDetailPageView detailView;

    public WeiboDetailLoadListener(final WeiboDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void onReload() {
        // Passes the view's current helper back to its setter, so the helper instance stays the
        // same.
        WeiboDetailPageView.setHelper(detailView, WeiboDetailPageView.getActivity(detailView));
    }
}
