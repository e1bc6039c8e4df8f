package unnamed;

import android.app.Activity;

/**
 * Stand-in for the UnionPay-like bank-card pay plug-in's entry point (the plug-in cannot be had
 * here). startPay answers -1, the plug-in is not there, so no payment starts and the order stays
 * unpaid; only a test's own call to setAnswer gives another answer (0: the plug-in started).
 */
public final class OrderPayService {
	private static int answer = -1;

	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return answer;
	}

	public static void setAnswer(int result) {
		answer = result;
	}
}
