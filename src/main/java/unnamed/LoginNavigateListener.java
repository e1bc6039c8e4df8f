/*
 * Handles the login button of the dialog from LoginOrRegisterClickListener. It starts
 * LoginActivity with isExtends set to true, then finishes the host activity so it is removed from
 * the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3660921.LoginActivity;

final class LoginNavigateListener implements DialogInterface.OnClickListener {
	private LoginOrRegisterClickListener parent;

	LoginNavigateListener(LoginOrRegisterClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 Intent intent = new Intent();
		 intent.setClass(parent.host.activity, LoginActivity.class);
		 intent.putExtra("isExtends", true);
		 parent.host.activity.startActivity(intent);
		 parent.host.activity.finish();
	}
}
