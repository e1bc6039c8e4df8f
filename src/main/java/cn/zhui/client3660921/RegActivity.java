/*
 * Gives AccountActivity the registration form, passing itself as both context and host.
 */
package cn.zhui.client3660921;

import android.view.View;

import unnamed.RegFormView;

/** Registers an account: account, password, its confirmation and a nickname. */
public class RegActivity extends AccountActivity {
	@Override
	protected View createLayout() {
		return new RegFormView(this, this);
	}

	/** The form's hint stands in the header. */
	public void showHint(String hint, View.OnClickListener action) {
		setHeader(hint, action);
	}
}
