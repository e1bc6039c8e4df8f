/*
 * Runs the history list view's own load task, taken from the view that the HistoryLoader holds.
 * The task runs inline on the current thread.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

/** Loads a chat's newest page, on the thread HistoryLoader starts it on. */
public final class HistoryLoadTask implements Runnable {
	private HistoryLoader loader;

	public HistoryLoadTask(HistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		WeShopMessageHistroyListView.getLoadTask(this.loader.view).run();
	}
}
