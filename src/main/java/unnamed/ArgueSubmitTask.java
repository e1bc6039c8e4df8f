/*
 * Sends the order argue request, built from the order's action parameters and the typed message.
 * On failure it shows the server's message in a toast; on success it sets result 60235 and
 * finishes the activity. It runs off the UI thread, started by ArgueSubmitClickListener, which has
 * already shown the progress dialog that this task dismisses on both the success and the error
 * paths.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private ArgueSubmitClickListener owner;

	ArgueSubmitTask(ArgueSubmitClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		try {
			WeShopArgueActivity activity = owner.activity;

			String params = WeShopArgueActivity.getOrder(activity).actionParam;
			String message = WeShopArgueActivity.getMessageEdit(activity).getText().toString();

			// The message is URL-encoded because it is user text placed in a query string, while
			// the order's action parameters are appended as they are, so they must already form a
			// valid query fragment.
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderArgue." + AppConfig.pageExtension
					+ "?" + params + "&msg=" + URLEncoder.encode(message)
							+ AppConfig.getCommonParams(activity);

			final StatusResult result = new StatusResult(
					HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));

			// The dialog is dismissed before the outcome is checked, so it closes whether or not
			// the server accepted the argue.
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			if (!result.success) {
				// Toasts must be shown from the UI thread
				owner.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(owner.activity, result.message, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				// The calling activity receives 60235 as its result code after a successful
				// submission.
				owner.activity.setResult(60235);
				owner.activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building the URL, making the request or parsing the reply ends
			// here and is reported as a generic network error.
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			ActionLauncher.showStatusMessage(owner.activity, owner.activity.getString(R.string.network_error), null);
		}
	}
}
