/*
 * Loads the next page of last messages once the list is scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

public final class LastMessageScrollListener implements OnScrollListener {
    private WeShopMessageLastListView view;

    public LastMessageScrollListener(WeShopMessageLastListView view) {
        this.view = view;
    }

    @Override
    public void onScroll(final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // There must be more items than fit on screen and the last one must be visible, e.g. first
        // 15 plus 5 visible equals 20 total.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount) {
            // The page is raised before the thread starts, so the task fetches the new page; while
            // the view is marked loading, no further load starts.
            if (WeShopMessageLastListView.getPage(this.view) < WeShopMessageLastListView.getPageCount(this.view)
                    && !WeShopMessageLastListView.isLoading(this.view)) {
                WeShopMessageLastListView.increasePage(this.view);
                WeShopMessageLastListView.getFooterView(this.view).setVisibility(View.VISIBLE);
                new Thread(WeShopMessageLastListView.getLoadTask(this.view)).start();
            }
        }
    }
}
