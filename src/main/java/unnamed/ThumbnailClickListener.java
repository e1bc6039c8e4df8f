/*
 * Launches a thumbnail's related action through the adapter's activity when the thumbnail is
 * tapped; an item whose action is null ignores the tap.
 */
package unnamed;

import android.view.View;

/** Opens the related item of a thumbnail. */
final class ThumbnailClickListener implements View.OnClickListener {
	private ThumbnailAdapter adapter;
	private ThumbnailItem item;

	ThumbnailClickListener(ThumbnailAdapter adapter, ThumbnailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (this.item.action != null) {
			ActionLauncher.launch(this.adapter.activity, this.item.action, null);
		}
	}
}
