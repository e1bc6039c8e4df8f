/*
 * Runs on the main thread after LogoutTask posts it because the server confirmed logout. It clears
 * the logged-in flag and returns result code 10099 with the isFromUserInfo flag. It then shows a
 * toast and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.OptionListActivity;
import cn.zhui.client3660921.R;

final class LogoutSuccessRunnable implements Runnable {
	
	private LogoutTask owner;
	
	LogoutSuccessRunnable(LogoutTask task) {
		this.owner = task;
	}
	
	@Override
	public final void run() {
		MyApplication.isLoggedIn = false;
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", this.owner.owner.owner.parent.activity.isFromUserInfo);
		this.owner.owner.owner.parent.activity.setResult(10099, intent);
        Toast.makeText(this.owner.owner.owner.parent.activity, this.owner.owner.owner.parent.activity.getString(R.string.finishLogout), Toast.LENGTH_SHORT).show();
        this.owner.owner.owner.parent.activity.finish();
        // finish() only schedules the close, so the progress dialog can still be dismissed here.
        OptionListActivity.getProgressDialog(this.owner.owner.owner.parent.activity).dismiss();
	}
}
