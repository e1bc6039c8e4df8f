/*
 * Keeps the layout and both password fields so PasswordChangeTask can read them, and starts that
 * task on a new thread for each click, keeping the network work off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3660921.ChangePasswordActivity;

final class ChangePasswordClickListener implements android.view.View.OnClickListener {
	final ChangePasswordLayout layout;
	final EditText oldPasswordInput;
	final EditText newPasswordInput;

	ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldPasswordInput, EditText newPasswordInput) {
		this.layout = layout;
		this.oldPasswordInput = oldPasswordInput;
		this.newPasswordInput = newPasswordInput;
	}

	public final void onClick(View v) {
		new Thread(new PasswordChangeTask(this)).start();
	}

}
