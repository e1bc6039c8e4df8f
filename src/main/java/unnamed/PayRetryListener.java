/*
 * Retries the bank-card payment from a dialog button. The pay info is read from the activity when
 * the listener is built, and a click dismisses the dialog and calls the pay service again with it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.zhui.client3660921.PaylistActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

/** "Continue" after the bank-card plug-in could not start: it is asked once more. */
final class PayRetryListener implements DialogInterface.OnClickListener {
	private Activity activity;
	private String payInfo;

	PayRetryListener(PaylistPayTask task) {
		this.activity = task.activity;
		this.payInfo = PaylistActivity.getPayResponse(task.activity).payInfo;
	}

	PayRetryListener(WeShopPayTask task) {
		this.activity = task.activity;
		this.payInfo = WeShopPayActivity.getPayResponse(task.activity).payInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Unlike the first attempt, a non-zero result here only shows a toast and offers no
		// further retry dialog.
		if (OrderPayService.startPay(this.activity, null, null, this.payInfo, "00") != 0) {
			Toast.makeText(this.activity, R.string.errorPayment, Toast.LENGTH_SHORT).show();
		}
	}
}
