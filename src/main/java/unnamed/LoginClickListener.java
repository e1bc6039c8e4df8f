/*
 * Reads and trims the username and password on click and, only when both are non-empty, starts a
 * LoginTask on a new thread; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3660921.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout layout;
	private EditText usernameInput;
	private EditText passwordInput;

	LoginClickListener(LoginLayout layout, LoginActivity activity,
			EditText usernameEdit, EditText passwordEdit) {
		this.layout = layout;
		this.usernameInput = usernameEdit;
		this.passwordInput = passwordEdit;
	}

	public final void onClick(View v) {
		String username = this.usernameInput.getText().toString().trim();
		String password = this.passwordInput.getText().toString().trim();
		if (username != null && password != null && !username.equals("")
				&& !password.equals("")) {
			// A new thread keeps the network request off the UI thread; each valid click starts
			// another one.
			new Thread(new LoginTask(this, username, password)).start();
		}
	}
}
