/*
 * Dialog button handler that opens the account management screen. It starts that screen from the
 * activity reached through the owning listener's parent and ignores which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3660921.ManageAccountActivity;

/**
 * 账号管理
 */
final class AccountManageClickListener implements DialogInterface.OnClickListener {

	private AccountDialogClickListener owner;
	
	AccountManageClickListener(AccountDialogClickListener listener) {
		this.owner = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.owner.parent.activity, ManageAccountActivity.class);
		// The "isExtends" flag is passed as true on every launch.
		intent.putExtra("isExtends", true);
		this.owner.parent.activity.startActivity(intent);
	}

}
