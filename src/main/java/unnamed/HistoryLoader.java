/*
 * Runs a HistoryLoadTask on a new thread for each load call; the task reaches the list view
 * through the public field.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

public class HistoryLoader {
	public final WeShopMessageHistroyListView view;

	public HistoryLoader(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	public void load() {
		new Thread(new HistoryLoadTask(this)).start();
	}
}
