/*
 * Chooses which dialog to show on click from the stored login account. A non-empty account gets a
 * logout confirmation, and an empty one gets a choice of login, register or cancel. Each button
 * has its own listener, which receives this object and reaches the activity through host.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.UserInfoActivity;

final class LoginOrRegisterClickListener implements View.OnClickListener {

	/**
	 * Package-visible so the dialog button listeners can reach host.activity.
	 */
	final UserInfoHost host;

	private String account;

	LoginOrRegisterClickListener(UserInfoHost host, UserInfoActivity activity,
			String loginAccount) {
		this.host = host;
		account = loginAccount;
	}

	@Override
	public final void onClick(View v) {

		// Only the empty string counts as logged out, and the account must not be null because
		// equals is called on it.
		if (!account.equals("")) {
			new AlertDialog.Builder(host.activity)
					.setIcon(R.drawable.dialog_icon)
					.setTitle(R.string.tip)
					.setMessage(R.string.logout_confirm_message)
					.setPositiveButton(R.string.dialog_confirm,
							new UserInfoLogoutConfirmListener(this))
					.setNegativeButton(R.string.dialog_cancel,
							new LogoutCancelListener(this)).show();

		} else {
			new AlertDialog.Builder(host.activity)
					.setIcon(R.drawable.dialog_icon)
					.setTitle(R.string.tip)
					.setMessage(host.activity.
							getString(R.string.login_or_register_message))
					.setPositiveButton(R.string.dialog_login,
							new LoginNavigateListener(this))
					.setNeutralButton(R.string.dialog_register,
							new RegisterNavigateListener(this))
					.setNegativeButton(R.string.dialog_login_cancel,
							new LoginChoiceCancelListener(this)).show();
		}
	}
}
