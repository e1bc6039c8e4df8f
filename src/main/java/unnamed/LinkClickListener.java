/*
 * Click listener that launches the forwarded post's action through ActionLauncher in the detail
 * page's activity.
 */
package unnamed;

import android.view.View;

/** Opens the post that a post forwards. */
final class LinkClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;
	private DetailItem item;

	LinkClickListener(DetailPageUpdater parent, DetailItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// A post whose item has no action ignores the tap.
		if (this.item.action != null) {
			ActionLauncher.launch(this.parent.activity, this.item.action, null);
		}
	}
}
