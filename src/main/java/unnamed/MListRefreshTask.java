package unnamed;

import cn.zhui.client3660921.view.MListView;

/**
 * Runnable that calls MListView.loadData for its list view each time it runs.
 */
public final class MListRefreshTask implements Runnable {
	private MListView listView;
	public MListRefreshTask(MListView listView) {
		this.listView = listView;
	}
	@Override
	public void run() {
		MListView.loadData(this.listView);
	}
}
