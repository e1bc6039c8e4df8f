/*
 * Runs a simple-list entry's first action when its button is clicked. The action is either id 402,
 * or belongs to an entry of type 4 and has display type 1. In that case the entry is removed from
 * the list view's entries, and a new SimpleListAdapter over those same entries is set so the row
 * disappears.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListFullView;

final class ItemActionClickListener implements View.OnClickListener {
	private SimpleListAdapter adapter;
	private ListEntry item;

	ItemActionClickListener(SimpleListAdapter adapter, ListEntry item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(adapter.activity, (ActionItem) item.actions.get(0), null);
		if (((ActionItem) item.actions.get(0)).actionId == 402
				|| item.type == 4 && ((ActionItem) item.actions.get(0)).displayType == 1) {
			CListFullView.getListEntries(this.adapter.listView).remove(this.item);
			CListFullView.getListView(this.adapter.listView)
					.setAdapter(new SimpleListAdapter(this.adapter.listView, this.adapter.activity,
							CListFullView.getListSource(this.adapter.listView),
							CListFullView.getListEntries(this.adapter.listView)));
		}

	}
}
