/*
 * Starts a payment check when a dialog button is pressed. It runs PayCheckTask on a new thread and
 * passes the dialog along so the success path can dismiss it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.WeShopPayActivity;

public final class PayCheckClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	/**
	 * Carried through to the success intent as its ResultCode extra.
	 */
	final int payType;

	public PayCheckClickListener(WeShopPayActivity activity, int payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
