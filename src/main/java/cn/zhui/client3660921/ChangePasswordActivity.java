/*
 * Shows ChangePasswordLayout, built with this screen as context and owner, under the account
 * header.
 */
package cn.zhui.client3660921;

import android.view.View;

import unnamed.ChangePasswordLayout;

/** Changes the account's password: the old one and the new one are sent. */
public class ChangePasswordActivity extends AccountActivity {
	@Override
	protected View createLayout() {
		return new ChangePasswordLayout(this, this);
	}
}
