/*
 * Handler for pay results that arrive as message code 1 with a String result. It closes the
 * progress indicator, extracts the status, and either finishes the activity or shows an alert;
 * other codes skip straight to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3660921.PaylistActivity;
import cn.zhui.client3660921.R;

public final class PayResultHandler extends Handler {
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			
			String result = (String) message.obj;
			switch (message.what) {
			case 1:
				this.activity.dismissProgress();
				try {
					// the status code sits between "resultStatus=" and the next closing brace
					String key = "resultStatus=";
					// For "resultStatus={9000}", start lands on the opening brace and end on the
					// closing one, so status is "{9000}" with its braces kept.
					int start = result.indexOf(key) + key.length();
					int end = result.indexOf("}", start);
					String status = result.substring(start, end + 1);
					PayResultParser parser = new PayResultParser(result);

					// A verify result of 1 shows the query-error alert; any other value goes on to
					// check the status.
					if (parser.verify(PaylistActivity.getPayResponse(this.activity).resultKey) != 1) {
						if (status.equals("{9000}")) {
							this.activity.setResult(this.activity.actionItem.uiControl);
							this.activity.finish();
						} else {
							// A status "{N}" is stripped of its braces to look up the string
							// resource alpay_error_N.
							ApiClient.showAlert(this.activity, this.activity.getString(R.string.tip),
									this.activity.getString(this.activity.getResources()
											.getIdentifier("alpay_error_" + status.substring(1, status.length() - 1),
											"string", this.activity.getPackageName())), R.drawable.ic_launcher);
						}
					} else {
						ApiClient.showAlert(this.activity, this.activity.getString(R.string.tip),
								this.activity.getResources().getString(R.string.alpay_query_error), android.R.drawable.ic_dialog_alert);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parsing or lookup failure falls back to an alert showing the raw result.
					ApiClient.showAlert(this.activity, this.activity.getString(R.string.tip), result, R.drawable.ic_launcher);
				}
				break;
			default:
				break;
			}
			super.handleMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
