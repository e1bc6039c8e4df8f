package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3660921.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout layout;
	private EditText usernameInput;
	private EditText passwordInput;

	LoginClickListener(LoginLayout layout, LoginActivity activity,
			EditText etUsername, EditText etPssword) {
		this.layout = layout;
		this.usernameInput = etUsername;
		this.passwordInput = etPssword;
	}

	public final void onClick(View param) {
		String string = this.usernameInput.getText().toString().trim();
		String string2 = this.passwordInput.getText().toString().trim();
		if (string != null && string2 != null && !string.equals("")
				&& !string2.equals("")) {
			new Thread(new LoginTask(this, string, string2)).start();
		}
	}
}
