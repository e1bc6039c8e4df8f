package unnamed;

import cn.zhui.client3660921.view.WeiboDetailPageView;

/**
 * The post page's reload: loads the page again.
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
        // Loads for the activity the view already has.
        WeiboDetailPageView.loadPage(detailView, WeiboDetailPageView.getActivity(detailView));
    }
}
