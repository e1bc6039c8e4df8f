/*
 * Logs out on a dialog click. It clears the login state in memory and in two preference files,
 * sets result 1 and finishes the account activity, which it reaches through the parent listener's
 * host.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.zhui.client3660921.MyApplication;

final class UserInfoLogoutConfirmListener implements DialogInterface.OnClickListener {
	private LoginOrRegisterClickListener parent;

	UserInfoLogoutConfirmListener(LoginOrRegisterClickListener clickListener) {
		this.parent = clickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clears the in-memory token and the stored login string, username and password.
		AppConfig.loginStr = "";
		MyApplication.isLoggedIn = false;

		// This is the same "login" file the account layout reads the username from, so after this
		// write it reads an empty name.
		SharedPreferences loginPrefs = parent.host.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = loginPrefs.edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");

		// commit writes synchronously, so the values are stored before the activity finishes.
		editor.commit();
		// Result code 1 must be set before finish() for the caller to receive it.
		parent.host.activity.setResult(1);
		SharedPreferences defaultPrefs = parent.host.activity.getBaseContext().getSharedPreferences(
				"cn.zhui.client3660921_preferences", Context.MODE_PRIVATE);
		// Also resets TSID and haveSend in the default preferences file.
		PrefsStore store = new PrefsStore(defaultPrefs);
		store.putString("TSID", "");
		store.putBoolean("haveSend", false);
		
		// finish comes last, after both files are written and the result is set.
		parent.host.activity.finish();
	}
}
