/*
 * Runnable that sends the four form values to the UserReg page and acts on the parsed
 * LoginResponse. Every toast goes through RegActivity's handler. On success the login state is
 * written to AppConfig, MyApplication and the prefs before the activity is closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.RegActivity;

/**
 * Sends the registration. On success the new account is logged in (its login string and username
 * saved in the "login" prefs) and the screen closes with OK; the server's message is shown either
 * way.
 */
final class RegTask implements Runnable {
	private RegSubmitListener listener;
	private String account;
	private String password;
	private String confirm;
	private String nickname;

	RegTask(RegSubmitListener listener, String account, String password, String confirm, String nickname) {
		this.listener = listener;
		this.account = account;
		this.password = password;
		this.confirm = confirm;
		this.nickname = nickname;
	}

	public final void run() {
		RegActivity activity = this.listener.form.activity;
		try {
			// Each user value is URL-encoded, so a space or an & in it cannot split the query.
			// getCommonParams is appended right after the encoded nickname with no separator added
			// here.
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserReg." + AppConfig.pageExtension
					+ "?UserName=" + URLEncoder.encode(this.account) + "&PassWord=" + URLEncoder.encode(this.password)
					+ "&RePassWord=" + URLEncoder.encode(this.confirm) + "&NickName="
					+ URLEncoder.encode(this.nickname) + AppConfig.getCommonParams(activity);
			LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
			RegActivity.getHandler(activity).post(
					new MessageToast(activity, response.result.message));
			if (response.result.success) {
				AppConfig.loginStr = response.loginStr;
				MyApplication.isLoggedIn = true;
				// The password entry is stored as an empty string, so only the login string and
				// the username persist. commit writes synchronously.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", response.loginStr)
						.putString("username", this.account).putString("password", "").commit();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (Exception e) {
			// Any exception, from the request or from parsing, ends in the generic account error
			// toast instead of the server's message.
			RegActivity.getHandler(activity).post(
					new MessageToast(activity, activity.getString(R.string.account_error)));
		}
	}
}
