/*
 * Builds the change-password screen: it inflates the layout, wires the submit button to a listener
 * holding both password fields, and sets the header title. The activity is kept in a field that
 * the listener and its task reach through this layout.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.ChangePasswordActivity;
import cn.zhui.client3660921.R;

public final class ChangePasswordLayout extends RelativeLayout {
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(this.getContext(), R.layout.changepassword, this);
		EditText oldPasswordEdit = (EditText) this
				.findViewById(R.id.changepassword_oldpassword_et);
		EditText newPasswordEdit = (EditText) this
				.findViewById(R.id.changepassword_newpassword_et);
		TextView submitButton = (TextView) this
				.findViewById(R.id.changepassword_submit_btn);

		submitButton.setOnClickListener(new ChangePasswordClickListener(this,
				activity, oldPasswordEdit, newPasswordEdit));

		activity.setHeader(
				getResources().getString(R.string.manageaccount_chgpwd), null);
	}
}
