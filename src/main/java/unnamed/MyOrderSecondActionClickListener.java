/*
 * Shows a confirm dialog naming the order's second action. Confirming hands this listener to
 * MyOrderConfirmListener, and cancelling goes to MyOrderDismissListener with the adapter's order
 * view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopMyOrderView;

/** Asks before an order's second action runs (such as cancelling the order or confirming receipt). */
final class MyOrderSecondActionClickListener implements View.OnClickListener {
	/**
	 * Left package-visible, since the confirm listener is given this object.
	 */
	final MyOrderAdapter adapter;
	final OrderGroup orderGroup;

	MyOrderSecondActionClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View view) {
		// The title of the action at index 1 is put into the confirmation text.
		new AlertDialog.Builder(this.adapter.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip)
				.setMessage(this.adapter.activity.getString(R.string.my_order_action_confirm,
						((ActionItem) this.orderGroup.actions.get(1)).title))
				.setPositiveButton(R.string.confirm, new MyOrderConfirmListener(this))
				.setNegativeButton(R.string.cancel, new MyOrderDismissListener(this.adapter.orderView)).show();
	}
}
