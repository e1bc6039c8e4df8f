/*
 * Row click listener that launches the feed item's first action through ActionLauncher with the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/** Tapping a feed row opens its first action. */
final class FullListRowClickListener implements View.OnClickListener {
	private FullListAdapter adapter;
	private FeedItem item;

	FullListRowClickListener(FullListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// An item with no actions does nothing on click.
		if (this.item.actions.size() > 0) {
			ActionLauncher.launch(this.adapter.activity, (ActionItem) this.item.actions.get(0), null);
		}
	}
}
