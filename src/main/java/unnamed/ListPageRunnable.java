/*
 * Carries one loaded page to CListView.showPage. Running it on the UI thread is left to whoever
 * posts it.
 */
package unnamed;

import cn.zhui.client3660921.view.CListView;

/** Shows a loaded list page on the UI thread; null stands for a failed load. */
public final class ListPageRunnable implements Runnable {
	private CListView view;
	private ListData data;

	public ListPageRunnable(CListView view, ListData data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public void run() {
		this.view.showPage(this.data);
	}
}
