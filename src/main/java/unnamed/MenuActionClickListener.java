/*
 * Click handler for one menu entry; it keeps the adapter only to reach its menu bar and activity.
 */
package unnamed;

import android.view.View;

/** A server-defined menu item: the bar closes and the item's action runs. */
final class MenuActionClickListener implements View.OnClickListener {
	private ActionItemAdapter adapter;
	private ActionItem item;

	MenuActionClickListener(ActionItemAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// The bar is shut before the action is launched, whatever the launch then does.
		this.adapter.menuBar.close();
		ActionLauncher.launch(this.adapter.activity, this.item, null);
	}
}
