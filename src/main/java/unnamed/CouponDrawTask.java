/*
 * Background job that asks the server to draw a coupon for an entered code. It parses the reply
 * and posts a success or failure runnable with it to the activity's handler. Any exception instead
 * dismisses the progress dialog and shows a network-error message.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3660921.MyCouponActivity;
import cn.zhui.client3660921.R;

import java.net.URLEncoder;

public final class CouponDrawTask implements Runnable {
	final MyCouponActivity activity;
	private String couponCode;

	public CouponDrawTask(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			// The code is URL-encoded before it goes into the key parameter, so characters such as
			// & or = in the input stay inside that one value.
			String uri = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + URLEncoder.encode(this.couponCode) + AppConfig.getCommonParams(context);
			DrawCouponResponse result = new DrawCouponResponse(HttpClient.request(context, uri, 0, true, false));
			if (result.status.success) {
				MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, result));
			} else {
				MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailureRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyCouponActivity.getProgressDialog(this.activity).dismiss();
			ActionLauncher.showStatusMessage(this.activity, this.activity.getString(R.string.network_error), null);
		}

	}
}
