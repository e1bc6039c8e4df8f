/*
 * Asks for confirmation before cancelling payment. The positive button runs
 * PayCancelConfirmListener, while the negative button has no listener and only dismisses the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.WeShopPayActivity;

public final class PayCancelClickListener implements View.OnClickListener {
	/**
	 * Package-visible so PayCancelConfirmListener can reach the activity.
	 */
	final WeShopPayActivity activity;

	public PayCancelClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.tip)
				.setMessage(R.string.pay_cancel_confirm_message)
				.setPositiveButton(R.string.dialog_confirm,
						new PayCancelConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel, null).show();
	}
}
