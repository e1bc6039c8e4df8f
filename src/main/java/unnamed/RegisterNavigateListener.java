/*
 * Handles the register button of the dialog from LoginOrRegisterClickListener. It starts
 * RegActivity with isExtends set to true, then finishes the host activity so it is removed from
 * the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3660921.RegActivity;

final class RegisterNavigateListener implements DialogInterface.OnClickListener {
	private LoginOrRegisterClickListener parent;

	RegisterNavigateListener(LoginOrRegisterClickListener clickListener) {
		this.parent = clickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 Intent intent = new Intent();
		 intent.setClass(parent.host.activity, RegActivity.class);
		 intent.putExtra("isExtends", true);
		 parent.host.activity.startActivity(intent);
		 parent.host.activity.finish();
	}
}
