/*
 * Runs on the main thread after LogoutTask posts it because logout failed or threw. It shows the
 * logout error toast and closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.OptionListActivity;
import cn.zhui.client3660921.R;

final class LogoutFailureRunnable implements Runnable {
	
	private LogoutTask owner;
	
	LogoutFailureRunnable(LogoutTask task) {
		this.owner = task;
	}
	
	@Override
	public final void run() {
        // The activity is reached through the task, its confirm listener, that listener's owner
        // and its parent.
        Toast.makeText(this.owner.owner.owner.parent.activity, this.owner.owner.owner.parent.activity.getString(R.string.errorLogout), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(this.owner.owner.owner.parent.activity).dismiss();
	}
}
