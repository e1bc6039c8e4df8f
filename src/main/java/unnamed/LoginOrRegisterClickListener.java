package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.UserInfoActivity;

/**
 * With a known account, asks to confirm logout. Otherwise offers login, register or cancel.
 */
final class LoginOrRegisterClickListener implements View.OnClickListener {

	final UserInfoHost host;

	private String account;

	LoginOrRegisterClickListener(UserInfoHost host, UserInfoActivity activity,
			String loginAccount) {
		this.host = host;
		account = loginAccount;
	}

	@Override
	public final void onClick(View v) {

		// An empty account string means not logged in. account must be non-null here.
		if (!account.equals("")) {
			new AlertDialog.Builder(host.activity)
					.setIcon(2130837672)
					.setTitle(2131165224)
					.setMessage(2131165378)
					.setPositiveButton(2131165221,
							new UserInfoLogoutConfirmListener(this))
					.setNegativeButton(2131165222,
							new LogoutCancelListener(this)).show();

		} else {
			new AlertDialog.Builder(host.activity)
					.setIcon(2130837672)
					.setTitle(2131165224)
					.setMessage(host.activity.
							getString(2131165727))
					.setPositiveButton(2131165228,
							new LoginNavigateListener(this))
					.setNeutralButton(2131165267,
							new RegisterNavigateListener(this))
					.setNegativeButton(2131165268,
							new LoginChoiceCancelListener(this)).show();
		}
	}
}
