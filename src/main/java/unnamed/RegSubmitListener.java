/*
 * On click, reads the four fields trimmed and, when both account and password are non-empty,
 * starts RegTask on a new thread with all four values. Confirm and nickname are not checked here.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3660921.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
	final RegFormView form;
	private EditText account;
	private EditText password;
	private EditText confirm;
	private EditText nickname;

	RegSubmitListener(RegFormView form, RegActivity activity, EditText account, EditText password, EditText confirm,
			EditText nickname) {
		this.form = form;
		this.account = account;
		this.password = password;
		this.confirm = confirm;
		this.nickname = nickname;
	}

	public final void onClick(View view) {
		String account = this.account.getText().toString().trim();
		String password = this.password.getText().toString().trim();
		String confirm = this.confirm.getText().toString().trim();
		String nickname = this.nickname.getText().toString().trim();
		if (account == null	|| password == null
				|| account.equals("") || password.equals("")) {
		} else {
			
			// The registration work runs off the UI thread, and RegTask receives this listener,
			// whose form field exposes the view.
			new Thread(new RegTask(this, account, password, confirm, nickname)).start();
		}
	}
}
