/*
 * The constructor shows a loading dialog at once. doInBackground fetches the orders with the
 * item's actionParam off the UI thread. onPostExecute, on the UI thread, dismisses the dialog and
 * then reports a network error, reports the server's status, or sets the result and passes the
 * orders on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client3660921.R;

/**
 * Runs a confirmed order action on the server, which answers with the orders as they are then;
 * those go to the order list's callback, and the screen returns 60235 (changed).
 */
public final class OrderActionTask extends AsyncTask {
	/**
	 * Cast to Activity in onPostExecute, so it must be an Activity.
	 */
	private Context context;
	private ActionItem item;
	private WeShopMyOrderHolder callback;
	private LoadingDialog loadingDialog;

	public OrderActionTask(Context context, ActionItem item, WeShopMyOrderHolder callback) {
		this.context = context;
		this.item = item;
		this.callback = callback;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return ApiClient.getMyOrders(this.context, this.item.actionParam, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
			// null marks a thrown request, which onPostExecute tells apart from an unsuccessful
			// reply.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// Dismissed first, so every outcome removes the dialog.
		this.loadingDialog.dismiss();
		MyOrderResult orders = (MyOrderResult) result;
		if (orders == null) {
			ActionLauncher.showStatusMessage((Activity) this.context, this.context.getString(R.string.network_error), null);
		} else if (!orders.status.success) {
			ActionLauncher.showStatusMessage((Activity) this.context, orders.status.message, orders.status);
		} else {
			((Activity) this.context).setResult(60235); // the order changed: the screen below reloads
			this.callback.showOrders(orders);
		}
	}
}
