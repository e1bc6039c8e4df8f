/*
 * Launches one action of a full-list row through ActionLauncher with the adapter's activity. For
 * some actions it then drops the row's feed item from the CListFullView's list and sets a fresh
 * FullListAdapter built over that same list and the view's list source.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListFullView;

/**
 * Launches a row's single action and removes the row afterwards for certain actions.
 */
final class FullListActionClickListener implements View.OnClickListener {
	private FullListAdapter adapter;
	private ActionItem action;
	private FeedItem item;

	FullListActionClickListener(FullListAdapter adapter, ActionItem action, FeedItem item) {
		this.adapter = adapter;
		this.action = action;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// The launch comes first and the removal check below runs regardless of what the launch
		// does.
		ActionLauncher.launch(adapter.activity, action, null);
		// Action 402, or display type 1 with category 4, removes the row. The adapter is then
		// rebuilt over the same list so the row disappears at once.
		if (action.actionId == 402 || action.displayType == 1 && action.category == 4) {
			// The item must leave the view's own list, because the new adapter is built over that
			// same list.
			CListFullView.getFeedItems(this.adapter.listView).remove(this.item);
			CListFullView.getListView(this.adapter.listView)
					.setAdapter(new FullListAdapter(this.adapter.listView, this.adapter.activity,
							CListFullView.getListSource(this.adapter.listView),
							CListFullView.getFeedItems(this.adapter.listView)));
		}

	}
}
