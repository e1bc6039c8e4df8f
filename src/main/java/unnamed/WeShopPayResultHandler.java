/*
 * Reacts on the handler's thread to posted pay result strings. For what 1 it dismisses the loading
 * view and pulls the braced status out of the string. It verifies the result with the key from the
 * activity's pay response, then either alerts, or finishes with a result and opens a follow-up
 * screen, or alerts with a message chosen by status. Failures print a stack trace, and inside case
 * 1 they also alert with the raw text.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.WeShopPayActivity;

/**
 * Handles pay result strings on the handler's thread. Only what == 1 is acted on.
 */
public final class WeShopPayResultHandler extends Handler {
	private WeShopPayActivity activity;

	public WeShopPayResultHandler(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// The cast runs for every message, so an obj that is not a String throws, and only the
			// outer catch prints it.
			String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				activity.dismissLoading();

				try {
					// Takes the braced status after "resultStatus=". For example,
					// "resultStatus={9000};" gives "{9000}". If the key is missing, indexOf
					// returns -1 and the start becomes 12.
					int start = result.indexOf("resultStatus=");
					start += "resultStatus=".length();

					// If no "}" follows the start, indexOf gives -1, the end becomes 0 and
					// substring throws. For example, "resultStatus=9000;" has no brace, so the raw
					// text is shown.
					String resultStatus = result.substring(start,
							result.indexOf("}", start) + 1);

					PayResultParser parser = new PayResultParser(
							result);
					// A verify result of 1 shows a dialog and takes precedence over resultStatus.
					int status = parser
							.verify(WeShopPayActivity.getPayResponse(activity).resultKey);

					if (status == 1) {
						ApiClient.showAlert(this.activity,
								this.activity.getString(R.string.tip),
								activity.getResources().getString(R.string.alpay_query_error),
								android.R.drawable.ic_dialog_alert);
					} else if (resultStatus.equals("{9000}")) {
						// Echoes 60235 when the screen was opened with that ResultCode.
						// Otherwise the result is 1.
						if (WeShopPayActivity.getResultCode(activity) != 60235) {
							activity.setResult(1);
						} else {
							activity.setResult(60235);
						}
						activity.finish();

						// The follow-up intent carries "buyok" true, the activity's toUID and a
						// bare ActionItem of type 200003, and is started for a result with code
						// 60234.
						Intent intent = new Intent(activity
								.getBaseContext(), BaseActivity.class);
						ActionItem actionItem = new ActionItem();
						actionItem.type = 200003;
						intent.putExtra("buyok", true);
						intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
						intent.putExtra("ActionItem", actionItem);
						activity.startActivityForResult(intent,
								60234);
					} else {
						// Other statuses map to the string resource "alpay_error_" plus the code
						// without braces, so "{123}" becomes alpay_error_123. An unknown code
						// makes getIdentifier return 0, getString throws, and the catch below
						// runs.
						ApiClient.showAlert(this.activity,
								this.activity.getString(R.string.tip),
								this.activity.getString(this.activity.getResources()
										.getIdentifier(
												"alpay_error_"
														+ resultStatus
																.substring(
																		1,
																		resultStatus
																				.length() - 1),
												"string",
												this.activity
														.getPackageName())),
								R.drawable.pay_result_dialog_icon);
					}

				} catch (Exception e) {
					// Any parse or lookup failure shows the raw result text instead.
					e.printStackTrace();
					ApiClient.showAlert(this.activity,
							this.activity.getString(R.string.tip), result,
							R.drawable.pay_result_dialog_icon);
				}
			}

			// super.handleMessage runs for every what, after the handling of case 1.
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
