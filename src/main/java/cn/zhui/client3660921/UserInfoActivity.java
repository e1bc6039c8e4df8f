/*
 * Gives AccountActivity the account view, passing itself as both context and host.
 */
package cn.zhui.client3660921;

import android.view.View;

import unnamed.UserInfoHost;

/**
 * The account entry: shows the account, and offers logging out when logged in, or logging in or
 * registering when not.
 */
public class UserInfoActivity extends AccountActivity {
	@Override
	protected View createLayout() {
		return new UserInfoHost(this, this);
	}
}
