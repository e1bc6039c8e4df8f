/*
 * Asks the server on a background thread whether the order was paid. It then posts
 * PayCheckSuccessTask or PayCheckFailedTask to the activity's handler, so the outcome is handled
 * there rather than on this thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckClickListener owner;
	final DialogInterface dialog;

	PayCheckTask(PayCheckClickListener payCheckClickListener, DialogInterface dialog) {
		owner = payCheckClickListener;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			WeShopPayActivity activity = owner.activity;

			// TID carries the single order id and TIDs carries the order id list.
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderPayCheck." + AppConfig.pageExtension
					+ "?TID=" + WeShopPayActivity.getOrderId(owner.activity) + "&TIDs="
					+ WeShopPayActivity.getOrderIds(owner.activity) + AppConfig.getCommonParams(
							activity);

			PayCheckResult result = new PayCheckResult(HttpClient.request(activity, url, 0, true, false));

			// Both flags must be true. A failed status, or a successful request that reports the
			// order as unpaid, goes to the failure task.
			if (result.status.success && result.paid) {
				WeShopPayActivity.getHandler(owner.activity).post(
						new PayCheckSuccessTask(this));
			} else {
				WeShopPayActivity.getHandler(owner.activity).post(
						new PayCheckFailedTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Errors in the request or in parsing are reported as a network error, and neither
			// task is posted.
			ActionLauncher.showStatusMessage(owner.activity, owner.activity.getString(R.string.network_error), null);
		}
	}
}
