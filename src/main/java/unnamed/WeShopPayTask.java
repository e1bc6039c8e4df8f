/*
 * Asks the server to pay an order on a worker thread, then starts the chosen payment path on the
 * UI thread. doInBackground stores the reply in the activity and onPostExecute reads it back from
 * there, so the result itself is only a success flag. payType picks the path: the checker with the
 * activity's pay handler, the pay service with a retry prompt, a content page, or a separate
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class WeShopPayTask extends AsyncTask {
	final WeShopPayActivity activity;
	private int payType;
	private Context context;
	private long orderId;
	private String orderIds;

	public WeShopPayTask(WeShopPayActivity activity, String orderIds, long orderId, Context context, int payType) {
		super();
		this.activity = activity;
		this.orderId = orderId;
		this.orderIds = orderIds;
		this.context = context;
		this.payType = payType;
	}

	protected final Object doInBackground(Object[] params) {
		Boolean success = true;
		try {
			// The URL joins the server address, the page extension, TID, TIDs and PayType, then
			// the common params; orderIds is concatenated as given.
			String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPay." + AppConfig.pageExtension + "?TID=" + orderId + "&TIDs=" + orderIds + "&PayType=" + payType
					+ AppConfig.getCommonParams(context);
			WeShopPayActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, url, 0, true, false)));
			
			// A thrown request or parse error and a reply whose status is not success both return
			// false, and onPostExecute then does nothing more.
			if (WeShopPayActivity.getPayResponse(this.activity).status.success) {
				success = true;
			} else {
				success = false;
			}
		} catch(Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}
	
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		if (success) {
			try {
				ActionItem item = new ActionItem();
				switch (payType) {
				case 1:
					PayChecker checker = new PayChecker();
					// Only when pay returns true is the loading view swapped for a progress dialog
					// with the handling message; otherwise the loading view stays.
					if (checker.pay(WeShopPayActivity.getPayResponse(activity).payInfo, WeShopPayActivity.getPayHandler(activity), 1, activity)) {
						activity.dismissLoading();
						WeShopPayActivity.setLoadingDialog(activity, ApiClient.showProgress(activity, null, activity.getString(R.string.checkout_handling), false));
					}
					break;
				case 2:
					activity.dismissLoading();
					String payInfo = WeShopPayActivity.getPayResponse(activity).payInfo;
					// A non-zero return from startPay shows a prompt, and this task is given to
					// the listeners of both its buttons.
					if (OrderPayService.startPay(activity, null, null, payInfo, "00") != 0) {
						AlertDialog.Builder prompt = new AlertDialog.Builder(activity);
						prompt.setIcon(R.drawable.alert_icon).setTitle(R.string.title_remaind).setMessage(R.string.text_payment_error)
								.setPositiveButton(R.string.text_confirm, new PayRetryListener(this))
								.setNegativeButton(R.string.text_cancel, new PayCancelListener(this));
						prompt.create().show();
					}
					break;
				case 3:
					activity.dismissLoading();
					// Types 3 and 4 run the same steps: the pay info becomes the data of a content
					// action, and the paying flag is set before that action is launched.
					item.type = ActionItem.TYPE_CONTENT;
					item.data = WeShopPayActivity.getPayResponse(activity).payInfo;
					WeShopPayActivity.setPaying(activity, true);
					ActionLauncher.launch(context, item, null);
					break;
				case 4:
					activity.dismissLoading();
					item.type = ActionItem.TYPE_CONTENT;
					item.data = WeShopPayActivity.getPayResponse(activity).payInfo;
					WeShopPayActivity.setPaying(activity, true);
					ActionLauncher.launch(context, item, null);
					break;
				case 5:
					activity.dismissLoading();
					if(null!= WeShopPayActivity.getPayResponse(activity).payInfo){
						// split drops trailing empty parts, so "a|b|" gives two parts and the
						// lack-of-info toast, while "a|b|c" has a non-empty third part and starts
						// the activity.
						String[] payInfoParts=WeShopPayActivity.getPayResponse(activity).payInfo.split("\\|");
						if(payInfoParts.length > 2 && !payInfoParts[2].equals("") && null!=payInfoParts[2]){
							Intent intent = new Intent(activity,Initialize.class);
							intent.putExtra("xml",WeShopPayActivity.getPayResponse(activity).payInfo);
							intent.putExtra("istest", "0");
							activity.startActivityForResult(intent, 0);
						}else{
							Toast.makeText(activity, activity.getResources().getString(R.string.text_lack_info), Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(activity, activity.getResources().getString(R.string.text_no_relation_card), Toast.LENGTH_LONG).show();
					}
					break;
				// Any other pay type leaves the loading view as it is.
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception thrown in the switch shows the server error toast instead of
				// reaching the caller.
				Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(result);
	}
}
