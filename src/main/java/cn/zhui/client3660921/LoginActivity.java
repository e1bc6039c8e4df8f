/*
 * Gives AccountActivity its screen: createLayout returns a new LoginLayout bound to this activity.
 */
package cn.zhui.client3660921;

import android.view.View;

import unnamed.LoginLayout;

/** Logs in with a username and password; closes with OK once logged in. */
public class LoginActivity extends AccountActivity {
	@Override
	protected View createLayout() {
		return new LoginLayout(this, this);
	}
}
