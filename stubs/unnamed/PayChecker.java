package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay-like secure pay service (the real service cannot be had here). It takes
 * the order text and answers at once on the callback, as message what with the result text
 * "resultStatus={...};memo={...};result={...}". It answers unpaid (the user left the payment);
 * only a test's own call to setAnswer gives another answer.
 */
public final class PayChecker {
	public static final String UNPAID = "resultStatus={6001};memo={支付未完成};result={}";
	private static String answer = UNPAID;

	/** Starts the payment; true when it started. */
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		callback.sendMessage(callback.obtainMessage(what, answer));
		return true;
	}

	public static void setAnswer(String result) {
		answer = result;
	}
}
