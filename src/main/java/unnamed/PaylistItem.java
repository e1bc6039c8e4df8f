/*
 * Holds one pay-list entry's label and payType; the activity argument is not kept.
 */
package unnamed;

import cn.zhui.client3660921.PaylistActivity;

public final class PaylistItem {
	String label;
	int payType;
	
	public PaylistItem(PaylistActivity activity, String label, int payType) {
		this.label = label;
		this.payType = payType;
	}
}
