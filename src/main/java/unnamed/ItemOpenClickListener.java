/*
 * Opening a simple-list entry reloads the same list view in place. It sets page 1, stores the
 * entry's param in the list's action item, marks the list reloading, calls resetList and starts
 * the loader on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListFullView;

final class ItemOpenClickListener implements View.OnClickListener {
	private SimpleListAdapter adapter;
	private ListEntry item;

	ItemOpenClickListener(SimpleListAdapter adapter, ListEntry item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		CListFullView.setPage(this.adapter.listView, 1);
		CListFullView.getActionItem(this.adapter.listView).actionParam = this.item.param;
		CListFullView.setReloading(this.adapter.listView, true);
		CListFullView.resetList(this.adapter.listView);
		(new Thread(CListFullView.getLoadRunnable(this.adapter.listView))).start();
	}
}
