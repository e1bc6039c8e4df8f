/*
 * On click, shows an account dialog naming the logged-in user, or a not-logged-in label. Its
 * positive button hands over to `AccountManageClickListener` and its negative button only closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;

/** Option 5: the account dialog, naming the account and offering its management. */
final class AccountDialogClickListener implements View.OnClickListener {
	final OptionAdapter parent;

	AccountDialogClickListener(OptionAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		// When logged in, the name is read from the private "login" preferences, falling back to
		// an empty name if none is stored.
		String username = MyApplication.isLoggedIn ? this.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "")
				: this.parent.activity.getString(R.string.account_not_logged_in);
		new AlertDialog.Builder(this.parent.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.option_account)
				.setMessage(this.parent.activity.getString(R.string.account_dialog_message, username))
				.setPositiveButton(R.string.account_manage_title, new AccountManageClickListener(this))
				.setNegativeButton(R.string.dialog_cancel, null).show();
	}
}
