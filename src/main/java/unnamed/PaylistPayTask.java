/*
 * Two steps share state only through the activity. executePay runs on the worker thread and stores
 * the parsed reply there, and onPostExecute runs on the UI thread and reads it back to pick a flow
 * by pay type. The retry listener built here reads that same stored reply when it is created.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3660921.PaylistActivity;
import cn.zhui.client3660921.R;

/**
 * Fetches the order data for the chosen pay type in the background, then starts the matching
 * payment flow in onPostExecute.
 */
public final class PaylistPayTask extends AsyncTask {

	/**
	 * Supplies the host, ids, UI control and cache mode for the request URL.
	 */
	private ActionItem payParams;
	private Context context;
	private int payType;
	/**
	 * Package-visible because PayRetryListener reads it for its activity and for the stored reply.
	 */
	final PaylistActivity activity;

	public PaylistPayTask(PaylistActivity activity, ActionItem payParams, Context context, int payType) {
		this.activity = activity;
		this.payParams = payParams;
		this.context = context;
		this.payType = payType;
	}

	/**
	 * Returns false when the request throws or the reply status is not a success. The response is
	 * stored on the activity before its status is checked.
	 */
	private Boolean executePay() {
		boolean success;
		try {
			// Starts true, and only a failed status or an exception clears it.
			success = true;
			// Example: with ActionID 5, SourceID 7 and PayType 2, the query reads
			// ?ActionID=5&SourceID=7&ZID=...&PayType=2&UIControl=..., followed by the common
			// parameters. zidExtra is appended straight after zid with no separator.
			String url = AppConfig.getServerUrl(context, payParams.host) + "/pay/PayGet." + AppConfig.pageExtension
					+ "?ActionID=" + payParams.actionId + "&SourceID=" + payParams.sourceId + "&ZID=" + payParams.zid
					+ payParams.zidExtra + "&PayType=" + payType + "&UIControl=" + payParams.uiControl
					+ AppConfig.getCommonParams(context);
			// A negative cacheMode turns the fourth request flag off, and zero or above turns it
			// on.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, url,
					payParams.cacheMode, payParams.cacheMode >= 0, false)));
			if (!PaylistActivity.getPayResponse(this.activity).status.success) {
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Runs on the worker thread, and its Boolean is what onPostExecute casts back.
		return this.executePay();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// This is always a Boolean, since doInBackground only returns executePay's value.
		Boolean success = (Boolean) result;
		// On failure no flow starts and no dialog is dismissed here.
		if (success) {
			try {
				switch (this.payType) {
				// Pay type 1 swaps the progress dialog for a wait message only when the checker
				// accepts the order.
				case 1: {
					PayChecker checker = new PayChecker();

					if (checker.pay(PaylistActivity.getPayResponse(this.activity).payInfo,
							PaylistActivity.getPayHandler(this.activity), 1, this.activity)) {
						this.activity.dismissProgress();

						String waitMessage = this.activity.getString(R.string.wait_checking_result_for_payment);
						// Stored on the activity in place of the dialog that was just dismissed.
						PaylistActivity.setProgressDialog(this.activity, ApiClient.showProgress(this.activity,
						null, waitMessage, false));
					}
					break;
				}
				// Pay type 2 closes the progress dialog first. A non-zero result from startPay
				// asks the user to continue or cancel.
				case 2: {
					this.activity.dismissProgress();
					String orderInfo = PaylistActivity.getPayResponse(this.activity).payInfo;

					if (OrderPayService.startPay(this.activity, null, null, orderInfo, "00") != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
						// Both buttons get listeners built from this task. Continue calls startPay
						// again with the same pay info.
						builder.setIcon(R.drawable.alert).setTitle(R.string.tip).setMessage(R.string.alert11)
						.setPositiveButton(R.string.button_continue, new PayRetryListener(this))
						.setNegativeButton(R.string.button_cancel, new PayCancelListener(this));
						builder.create().show();
					}
					break;
				}
				// Other pay types do nothing after the fetch.
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception while starting the payment shows a generic payment error toast.
				Toast.makeText(this.activity, R.string.errorPayment, Toast.LENGTH_SHORT).show();
			}
		}

		super.onPostExecute(success);
	}
}
