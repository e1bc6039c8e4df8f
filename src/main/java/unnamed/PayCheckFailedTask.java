/*
 * When run, dismisses the check task's dialog and then shows the short unpaid-order toast in the
 * activity of the task's owner.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;

/** Runs on the pay screen's handler when the server does not have the order paid. */
final class PayCheckFailedTask implements Runnable {
	private PayCheckTask owner;

	PayCheckFailedTask(PayCheckTask task) {
		this.owner = task;
	}

	@Override
	public void run() {
		this.owner.dialog.dismiss();
		Toast.makeText(this.owner.owner.activity, R.string.pay_unpaid, Toast.LENGTH_SHORT).show();
	}
}
