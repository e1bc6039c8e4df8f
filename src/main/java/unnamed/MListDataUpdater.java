/*
 * Runnable that merges the latest fetched page into MListView's items and refreshes the adapter.
 * Pages after the first are appended to the existing list, while page 1 replaces it; the adapter
 * is created and attached on first use, and later runs point it at the current list and call
 * notifyDataSetChanged.
 */
package unnamed;

import cn.zhui.client3660921.view.MListView;

public final class MListDataUpdater implements Runnable {
	private MListView listView;
	public MListDataUpdater(MListView listView) {
		this.listView = listView;
	}
	@Override
	public void run() {
		if (MListView.getPageIndex(this.listView) > 1) {
			MListView.getItems(this.listView).addAll(
					MListView.getListResult(this.listView).items);
		}else{
			MListView.setItems(this.listView,MListView.getListResult(this.listView).items);
		}
		if (MListView.getListAdapter(this.listView) == null) {
			MListView.setListAdapter(this.listView, new MListAdapter(this.listView,
					MListView.getActivity(this.listView),
					MListView.getListSource(this.listView),
					MListView.getItems(this.listView)));
			MListView.getListView(this.listView).setAdapter(
					MListView.getListAdapter(this.listView));
		} else {
			// Reassigning matters after a page-1 run, which replaced the list object the adapter
			// held.
			MListView.getListAdapter(this.listView).items = MListView
					.getItems(this.listView);
			MListView.getListAdapter(this.listView).notifyDataSetChanged();
		}
	}
}
