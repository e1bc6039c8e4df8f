package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListView;

/**
 * Loads the next page of a list view when scrolling reaches the end. It bumps the page, shows the
 * footer and runs the list's load runnable on a new thread in append mode.
 */
public final class ListScrollLoadListener implements OnScrollListener {
    private CListView listView;
    
    public ListScrollLoadListener(CListView list) {
        this.listView=list;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Fires only when the list overflows the screen, the last item is visible and the first
        // visible position has changed since the last trigger; for example, 20 items with 8
        // visible from position 12 gives 12 + 8 = 20.
        if (visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount) == totalItemCount && firstVisibleItem != CListView.getLastVisibleItem(this.listView)) {

            CListView.setLastVisibleItem(this.listView,firstVisibleItem);
            // load the next page when the end of the list is reached
            if (CListView.getPage(this.listView) < CListView.getPageCount(this.listView) && !CListView.isLoading(this.listView)) {
                CListView.setRefresh(this.listView,false);
                CListView.increasePage(this.listView);
                CListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
                new Thread(CListView.getLoadRunnable(this.listView)).start();
            }
        }
    }
}
