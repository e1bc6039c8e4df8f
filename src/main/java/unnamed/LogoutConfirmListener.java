/*
 * Confirm button of the logout dialog: it shows the activity's progress dialog, then runs
 * LogoutTask on a new thread so the network call stays off the caller's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.OptionListActivity;

/**
 * 退出登陆
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final LogoutClickListener owner;
	
	LogoutConfirmListener(LogoutClickListener listener) {
		this.owner = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(this.owner.parent.activity).show();
		new Thread(new LogoutTask(this)).start();
	}
}
