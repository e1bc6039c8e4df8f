/*
 * Starts loading the next page of orders when the list is scrolled so that its last row is
 * visible.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopMyOrderView;

public final class OrderListScrollListener implements OnScrollListener {
    private WeShopMyOrderView view;

    public OrderListScrollListener(WeShopMyOrderView order) {
        this.view = order;
    }

    @Override
    public void onScroll(final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        if (visibleItemCount < totalItemCount) {
            // The first position at the last trigger is remembered, so repeated scroll events at
            // the same place act once; it is updated even when no load starts, e.g. on the final
            // page.
            if (firstVisibleItem + visibleItemCount == totalItemCount
                    && firstVisibleItem != WeShopMyOrderView.getLastScrollPosition(this.view)) {
                WeShopMyOrderView.setLastScrollPosition(view, firstVisibleItem);
                // The page rises before the thread starts, so the task loads the new page, and the
                // footer shows while that load runs.
                if (WeShopMyOrderView.getPage(this.view) < WeShopMyOrderView.getPageCount(this.view)
                        && !WeShopMyOrderView.isLoading(this.view)) {
                    WeShopMyOrderView.increasePage(this.view);
                    WeShopMyOrderView.getFooterView(this.view).setVisibility(View.VISIBLE);
                    new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
                }
            }
        }
    }
}
