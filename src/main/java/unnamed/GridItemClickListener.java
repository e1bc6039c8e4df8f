/*
 * Holds one feed item and its adapter; the adapter's activity is the context used to launch the
 * item's action.
 */
package unnamed;

import android.view.View;

/** Tapping a photo of the grid opens its first action. */
final class GridItemClickListener implements View.OnClickListener {
	private GridFeedAdapter adapter;
	private FeedItem item;

	GridItemClickListener(GridFeedAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// An item with an empty action list makes the tap do nothing.
		if (this.item.actions.size() > 0) {
			ActionLauncher.launch(this.adapter.activity, (ActionItem) this.item.actions.get(0), null);
		}
	}
}
