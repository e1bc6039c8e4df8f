package unnamed;

import cn.zhui.client3660921.view.MListView;

/**
 * Runnable that calls MListView.loadData for its list view each time it runs.
 */
public final class MListReloadTask implements Runnable {
	private MListView listView;
	public MListReloadTask(MListView listView) {
		this.listView = listView;
	}
	@Override
	public void run() {
		MListView.loadData(this.listView);
	}
}
