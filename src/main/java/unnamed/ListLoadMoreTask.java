/*
 * Footer action that asks for the next page of a CListView. It runs the view's load runnable
 * directly on the calling thread.
 */
package unnamed;

import cn.zhui.client3660921.view.CListView;

/** The list footer's "more": loads the next page, if there is one and no load is running. */
public final class ListLoadMoreTask implements Runnable {
	private CListView view;

	public ListLoadMoreTask(CListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Example: on page 2 of 2, or while a load is running, nothing happens.
		if (CListView.getPage(this.view) < CListView.getPageCount(this.view) && !CListView.isLoading(this.view)) {
			CListView.setRefresh(this.view, false);
			// The page number is raised before the load runnable runs, so the runnable fetches the
			// new page.
			CListView.increasePage(this.view);
			CListView.getLoadRunnable(this.view).run();
		}
	}
}
