/*
 * Holds a context and answers login questions through AppUtil.checkLogin. It stores no login state
 * itself, so every call asks again.
 */
package unnamed;

import android.content.Context;

/** Pay types that need an account ask here first: without a login a toast says so. */
public final class LoginChecker {
	private Context context;

	public LoginChecker(Context context) {
		this.context = context;
	}

	public boolean isLoggedIn() {
		return AppUtil.checkLogin(this.context);
	}
}
