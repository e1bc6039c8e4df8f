/*
 * Dialog button handler on the pay list screen: it closes the dialog and finishes the activity,
 * returning the action item's uiControl value as the result code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PayDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.setResult(this.activity.actionItem.uiControl);
		this.activity.finish();
	}
}
