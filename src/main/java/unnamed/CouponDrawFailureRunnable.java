/*
 * Runs on the main thread after CouponDrawTask posts it for a failed draw. It closes the progress
 * dialog and shows the server's message, reaching the activity through the owning task.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.MyCouponActivity;

final class CouponDrawFailureRunnable implements Runnable {
	private CouponDrawTask owner;
	private DrawCouponResponse result;

	CouponDrawFailureRunnable(CouponDrawTask owner, DrawCouponResponse result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(owner.activity).dismiss();
		// The server's status message is shown unchanged in a short toast.
		Toast.makeText(MyCouponActivity.getContext(owner.activity), result.status.message, Toast.LENGTH_SHORT).show();
	}
}
