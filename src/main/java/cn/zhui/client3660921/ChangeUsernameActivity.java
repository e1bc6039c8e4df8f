/*
 * Shows ChangeUsernameLayout, built with this screen as context and owner, under the account
 * header.
 */
package cn.zhui.client3660921;

import android.view.View;

import unnamed.ChangeUsernameLayout;

/** Changes the account's username, confirmed with its password. */
public class ChangeUsernameActivity extends AccountActivity {
	@Override
	protected View createLayout() {
		return new ChangeUsernameLayout(this, this);
	}
}
