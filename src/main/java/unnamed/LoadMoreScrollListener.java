/*
 * Scroll listener that starts loading the next page when the list reaches its bottom.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3660921.view.CListGridView;

public final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	private CListGridView view;
	public LoadMoreScrollListener(CListGridView view) {
		this.view = view;
	}
	@Override
	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires only when the content overflows the screen, the last item is visible, and the
		// first visible position differs from the last trigger. For example, 10 visible of 30 with
		// the first at 20 fires once at 20.
		if(visibleItemCount < totalItemCount && firstVisibleItem+visibleItemCount ==totalItemCount && firstVisibleItem != CListGridView.lastFirstVisible(this.view)){
            CListGridView.setLastFirstVisible(this.view, firstVisibleItem);
			// Another page must exist and no load may be running; setRefresh(false) makes the load
			// append.
			if(CListGridView.getPage(this.view) < CListGridView.getPageCount(this.view)){
				if(!CListGridView.isLoading(this.view)){
					CListGridView.setRefresh(this.view, false);
					CListGridView.nextPage(this.view);
					CListGridView.getProgressDialog(this.view).show();
					new Thread(CListGridView.getLoadRunnable(this.view)).start();
				}
			}
		}
	}
	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
	}
}
