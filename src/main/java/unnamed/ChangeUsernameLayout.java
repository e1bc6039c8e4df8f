/*
 * Builds the change-username screen the same way: inflate the layout, pass the username field and
 * the old-password field to the submit listener, and set the header title. The activity field lets
 * that listener reach the screen through this layout.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.ChangeUsernameActivity;
import cn.zhui.client3660921.R;

public final class ChangeUsernameLayout extends RelativeLayout {

	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity activity,
			Context context) {
		super(context);
		this.activity = activity;

		inflate(getContext(), R.layout.changeusername, this);
		EditText usernameEdit = (EditText) this
				.findViewById(R.id.changeusername_username_et);
		EditText passwordEdit = (EditText) this
				.findViewById(R.id.changeusername_oldpassword_et);

		TextView submitButton = (TextView) this
				.findViewById(R.id.changeusername_submit_btn);
		submitButton.setOnClickListener(new ChangeUsernameClickListener(this,
				activity, usernameEdit, passwordEdit));

		activity.setHeader(
				getResources().getString(R.string.manageaccount_chgusername),
				null);
	}

}
