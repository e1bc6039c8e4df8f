/*
 * Builds the login screen: it inflates the layout, gives the submit listener both input fields,
 * and sets the header title. The activity field is how the listener and LoginTask reach the screen
 * to finish it or post results.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.LoginActivity;
import cn.zhui.client3660921.R;

public final class LoginLayout extends RelativeLayout {
	final LoginActivity activity;

	public LoginLayout(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(getContext(), R.layout.login, this);
		EditText usernameEdit = (EditText) this.findViewById(R.id.login_username_et);
		EditText passwordEdit = (EditText) this.findViewById(R.id.login_password_et);
		TextView submitButton = (TextView) this.findViewById(R.id.login_submit_btn);
		submitButton.setOnClickListener(new LoginClickListener(this, activity,
				usernameEdit, passwordEdit));

		activity.setHeader(getResources().getString(R.string.account_login),
				null);
	}

}
