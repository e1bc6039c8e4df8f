/*
 * Sends a password change on a background thread: it builds a request URL with the URL-encoded old
 * and new passwords and posts the server's message as a toast on the UI thread. On success it
 * clears the stored password and closes the screen. Any exception is posted to the handler as an
 * error instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3660921.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordChangeTask implements Runnable {
	final ChangePasswordClickListener clickHandler;

	PasswordChangeTask(ChangePasswordClickListener clickHandler) {
		super();
		this.clickHandler = clickHandler;
	}

	public final void run() {
		try {
			String oldString = this.clickHandler.oldPasswordInput.getText().toString();
			String newString = this.clickHandler.newPasswordInput.getText().toString();
			ChangePasswordActivity activity = this.clickHandler.layout.activity;
			String postUrl = AppConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?OldPassWord=" + URLEncoder.encode(oldString) + "&NewPassWord=" + URLEncoder.encode(newString) + AppConfig.getCommonParams(activity);
			PasswordResponse response = new PasswordResponse(HttpClient.request(activity, postUrl, 0, false, true));
			// The message is shown whether or not the change succeeded.
			ChangePasswordActivity.getHandler(this.clickHandler.layout.activity).post(new ChangePasswordToastTask(this , response.result.message));
			if (response.result.success == true) {
				SharedPreferences.Editor editor = this.clickHandler.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				// Blanks the password saved under the login preferences.
				editor.putString("password", "");
				editor.commit();
				this.clickHandler.layout.activity.finish();
			}
		} catch (Exception e) {
			ChangePasswordActivity.getHandler(this.clickHandler.layout.activity).post(new ChangePasswordErrorTask(this , e));
		}
	}
}
