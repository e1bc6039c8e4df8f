/*
 * Serves as both the button listener and the work it starts: onClick runs this object on a new
 * thread, and run builds the UserNameEdit request from the two fields, sends it, and posts the
 * toasts through the activity's handler. The constructor's activity argument is not stored; run
 * takes the activity from layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.net.URLEncoder;

import cn.zhui.client3660921.ChangeUsernameActivity;
import cn.zhui.client3660921.R;

/**
 * Sends the new username with the current password; on success the new name is saved ("login"
 * prefs) and the screen closes. The server's message is shown either way.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private ChangeUsernameLayout layout;
	private EditText usernameInput;
	private EditText passwordInput;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText usernameInput,
			EditText passwordInput) {
		this.layout = layout;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
	}

	public final void onClick(View view) {
		new Thread(this).start();
	}

	public final void run() {
		ChangeUsernameActivity activity = this.layout.activity;
		// Only the username is trimmed; the password is sent exactly as typed.
		String username = this.usernameInput.getText().toString().trim();
		try {
			// URLEncoder.encode without a charset uses the platform's default encoding.
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension
					+ "?UserName=" + URLEncoder.encode(username) + "&PassWord="
					+ URLEncoder.encode(this.passwordInput.getText().toString()) + AppConfig.getCommonParams(activity);
			StatusResult status = new StatusResult(HttpClient.request(activity, url, 0, false, true)
					.optJSONObject("StatusInfo"));
			// UI work goes through the handler because run executes on the worker thread.
			ChangeUsernameActivity.getHandler(activity).post(new MessageToast(activity, status.message));
			if (status.success) {
				// commit writes the preference synchronously on this worker thread, before the
				// activity is finished.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", username).commit();
				activity.finish();
			}
		} catch (Exception e) {
			// Any exception, from the network or from reading the answer, shows the generic
			// account_error text instead of a server message.
			ChangeUsernameActivity.getHandler(activity).post(
					new MessageToast(activity, activity.getString(R.string.account_error)));
		}
	}

}
