/*
 * Click listener that launches the action of the ShopItem it was built with, using the adapter's
 * activity. The item is fixed when the listener is created.
 */
package unnamed;

import android.view.View;

/** Opens the product in the left cell of a shop home row. */
class ShopHomeFirstClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private ShopItem item;

	ShopHomeFirstClickListener(ShopHomeAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, this.item.action, null);
	}
}
