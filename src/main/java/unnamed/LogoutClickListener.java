/*
 * Click listener for the logout option. It only opens a confirmation dialog; the logout itself is
 * left to LogoutConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.R;

/** Option 7: asks before logging out. */
final class LogoutClickListener implements View.OnClickListener {
	final OptionAdapter parent;

	LogoutClickListener(OptionAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		// Confirm hands this listener to LogoutConfirmListener, which reaches the adapter through
		// parent. Cancel just closes the dialog.
		new AlertDialog.Builder(this.parent.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip)
				.setMessage(R.string.account_logout_confirm)
				.setPositiveButton(R.string.dialog_confirm, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel, null).show();
	}
}
