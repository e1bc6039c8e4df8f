/*
 * Behaves exactly like ShopHomeFirstClickListener; only the class differs.
 */
package unnamed;

/** Opens the product in the right cell of a shop home row. */
final class ShopHomeSecondClickListener extends ShopHomeFirstClickListener {
	ShopHomeSecondClickListener(ShopHomeAdapter adapter, ShopItem item) {
		super(adapter, item);
	}
}
