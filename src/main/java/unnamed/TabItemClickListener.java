/*
 * Tapping a grid item's cell opens only the item's first action, through the adapter's activity.
 */
package unnamed;

import android.view.View;

/** Tapping a cell of the image-and-text grid opens its item's first action. */
final class TabItemClickListener implements View.OnClickListener {
	private GridItemAdapter adapter;
	private FeedItem item;

	TabItemClickListener(GridItemAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// An item with no actions does nothing, so get(0) is never called on an empty list.
		if (this.item.actions.size() > 0) {
			ActionLauncher.launch(this.adapter.activity, (ActionItem) this.item.actions.get(0), null);
		}
	}
}
