/*
 * Click handler bound to one detail line; it launches that line's product action in the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/** Opens the product of an order's line. */
final class OrderItemClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, this.item.product, null);
	}
}
