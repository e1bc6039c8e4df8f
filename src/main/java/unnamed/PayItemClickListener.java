/*
 * Click handler for one payment row. Depending on the item's payType, it shows a loading dialog
 * where needed and starts WeShopPayTask with the activity's order ids, its order id, the adapter's
 * context and that type. Types outside 1 to 5 do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {
	private PayItemAdapter adapter;
	private int position;

	PayItemClickListener(PayItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		switch(((PayItem) adapter.items.get(position)).payType) {
		case 1:
			LoginChecker checker = new LoginChecker(adapter.activity);
			// Type 1 starts the task only when LoginChecker reports a login, and shows no loading
			// dialog; otherwise the click has no effect here.
			if (checker.isLoggedIn()) {
				new WeShopPayTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity),
						adapter.context, ((PayItem) adapter.items.get(position)).payType).execute();
			}
			break;
		case 2:
			// Types 2, 3 and 4 differ only in the loading message: type 2 uses checkout_handling,
			// while 3 and 4 use checkout_handling3.
			WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.checkout_handling)));
			new WeShopPayTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity),
					adapter.context, ((PayItem) adapter.items.get(position)).payType).execute();
			break;
		case 3:
			WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.checkout_handling3)));
			new WeShopPayTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity),
					adapter.context, ((PayItem) adapter.items.get(position)).payType).execute();
			break;
		case 4:
			WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.checkout_handling3)));
			new WeShopPayTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity),
					adapter.context, ((PayItem) adapter.items.get(position)).payType).execute();
			break;
		case 5:
			// Type 5 first stores a dialog from createLoadingDialog. When canPay holds, a
			// ProgressDialog replaces it on the activity before the task starts; otherwise
			// showPayError is called instead.
			WeShopPayActivity.setLoadingDialog(adapter.activity, WeShopPayActivity.createLoadingDialog(adapter.activity, adapter.activity, adapter.activity.getString(R.string.umspay_load)));
			if (WeShopPayActivity.canPay(adapter.activity)) {
				WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.checkout_handling)));
				new WeShopPayTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity),
						adapter.context, ((PayItem) adapter.items.get(position)).payType).execute();
			} else {
				adapter.activity.showPayError();
			}
			break;
		}
	}
}
