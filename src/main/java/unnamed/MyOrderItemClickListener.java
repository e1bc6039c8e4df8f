/*
 * Click handler bound to one order row. It opens the order's own action, not one of its buttons,
 * through ActionLauncher.open.
 */
package unnamed;

import android.view.View;

/** Opens an order's detail for a result, so that a change made there reloads the list. */
final class MyOrderItemClickListener implements View.OnClickListener {
	private final MyOrderAdapter adapter;
	private final OrderGroup orderGroup;

	MyOrderItemClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View view) {
		ActionLauncher.open(this.adapter.activity, this.orderGroup.action, "", 1, null, null, null);
	}
}
