/*
 * Click handler bound to one order of the list.
 */
package unnamed;

import android.view.View;

/** Runs an order's first action. */
final class MyOrderFirstActionClickListener implements View.OnClickListener {
	private final MyOrderAdapter adapter;
	private final OrderGroup orderGroup;

	MyOrderFirstActionClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View view) {
		// Index 0 is the first button. The second-action listener handles index 1, after asking
		// for confirmation.
		ActionLauncher.launch(this.adapter.activity, (ActionItem) this.orderGroup.actions.get(0), null);
	}
}
