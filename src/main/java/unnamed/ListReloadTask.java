/*
 * Posted once an opened screen reports back, and reloads the list through CListView.loadData with
 * the list view's own activity.
 */
package unnamed;

import cn.zhui.client3660921.view.CListView;

/** Reloads a list from its first page after a result asked for it. */
final class ListReloadTask implements Runnable {
	private ListActivityResultListener listener;

	ListReloadTask(ListActivityResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Reads the list from the listener when it runs.
		CListView.loadData(this.listener.list, CListView.getActivity(this.listener.list));
	}
}
