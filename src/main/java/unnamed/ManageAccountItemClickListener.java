/*
 * Opens an account screen for the tapped row. Positions follow the adapter order in
 * ManageAccountLayout, so both must change together.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.ChangePasswordActivity;
import cn.zhui.client3660921.ChangeUsernameActivity;
import cn.zhui.client3660921.LoginActivity;
import cn.zhui.client3660921.ManageAccountActivity;
import cn.zhui.client3660921.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	final ManageAccountLayout layout;

	ManageAccountItemClickListener(ManageAccountLayout layout,
			ManageAccountActivity activity) {
		this.layout = layout;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();

		// 0 is change username, 1 change password, 2 log in as another user, 3 user info; the list
		// has only these four rows.
		switch (position) {
		case 0:
			intent.setClass(this.layout.activity, ChangeUsernameActivity.class);
			break;

		case 1:
			intent.setClass(this.layout.activity, ChangePasswordActivity.class);
			break;

		case 2:
			intent.setClass(this.layout.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(this.layout.activity, UserInfoActivity.class);
			break;
		}

		// Every target receives isExtends set to true.
		intent.putExtra("isExtends", true);
		this.layout.activity.startActivity(intent);
	}
}
