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
		EditText etOldPassword = (EditText) this
				.findViewById(R.id.changepassword_oldpassword_et);
		EditText etNewPassword = (EditText) this
				.findViewById(R.id.changepassword_newpassword_et);
		TextView btnSubmit = (TextView) this
				.findViewById(R.id.changepassword_submit_btn);

		btnSubmit.setOnClickListener(new ChangePasswordClickListener(this,
				activity, etOldPassword, etNewPassword));

		activity.setHeader(
				getResources().getString(R.string.manageaccount_chgpwd), null);
	}
}
