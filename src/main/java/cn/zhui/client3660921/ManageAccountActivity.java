/*
 * Gives AccountActivity its screen through createLayout, a new ManageAccountLayout bound to this
 * activity; accountList is public and never assigned here.
 */
package cn.zhui.client3660921;

import android.view.View;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account menu: change username or password, log in as another user, my account. */
public class ManageAccountActivity extends AccountActivity {
	public ListView accountList;

	@Override
	protected View createLayout() {
		return new ManageAccountLayout(this, this);
	}
}
