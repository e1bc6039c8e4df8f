/*
 * Holds one payment option's label and payType code; the activity argument is not stored.
 */
package unnamed;

import cn.zhui.client3660921.WeShopPayActivity;

public final class PayItem {
	String label;
	int payType;
	
	public PayItem(WeShopPayActivity weShopPayActivity, String label, int payType) {
		this.label = label;
		this.payType = payType;
	}
}
