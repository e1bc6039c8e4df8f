/*
 * Performs a login on a background thread: it builds a login URL from the entered name and
 * password, sends it, and on success saves the returned login string and closes the screen with
 * RESULT_OK. Failures and exceptions are posted to the activity's handler so they are shown on the
 * UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3660921.LoginActivity;
import cn.zhui.client3660921.MyApplication;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	final LoginClickListener listener;
	private String username;
	private String password;

	LoginTask(LoginClickListener listener, String username, String password) {
		this.listener = listener;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		try {
			LoginActivity activity = this.listener.layout.activity;
			// Both credentials are URL-encoded so characters such as & or spaces cannot break the
			// query.
			String postUrl = AppConfig.getServerUrl(activity, "")
					+ "/passport/UserLogin."
					+ AppConfig.pageExtension
					+ "?u="
					+ URLEncoder.encode(this.username)
					+ "&p=" + URLEncoder.encode(this.password)
					+ AppConfig.getCommonParams(activity);
			LoginResponse response = new LoginResponse(HttpClient.request(
					activity, postUrl, 0, false, true));

			if (response.result.success == true) {
				AppConfig.loginStr = response.loginStr;
				MyApplication.isLoggedIn = true;
				SharedPreferences.Editor editor = this.listener.layout.activity
						.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", this.username);
				// Only the login string and user name are kept; the stored password is set to an
				// empty string.
				editor.putString("password", "");
				editor.commit();
				this.listener.layout.activity.setResult(Activity.RESULT_OK);
				this.listener.layout.activity.finish();
			} else {
				LoginActivity.getHandler(this.listener.layout.activity)
						.post(new LoginFailureTask(this, response));
			}
		} catch (Exception e) {
			LoginActivity.getHandler(this.listener.layout.activity)
					.post(new LoginErrorTask(this, e));
		}
	}
}
