/*
 * Wraps an order view and forwards an order result to it for display.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMyOrderView;

public class WeShopMyOrderHolder {

	public final WeShopMyOrderView orderView;

	public WeShopMyOrderHolder(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	public void showOrders(MyOrderResult result) {
		this.orderView.showOrders(result);
	}
}
