/*
 * Builds the account screen's body in code. After inflating the header layout, it adds a centred
 * name line and a coloured button below it, and finally sets the activity's header title. The
 * logged-in state depends on both the application flag and a stored username.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.UserInfoActivity;

/**
 * The account entry's layout: the logged-in username, or "not logged in", and the button that logs
 * out or offers logging in and registering.
 */
public final class UserInfoHost extends LinearLayout {
	final UserInfoActivity activity;

	public UserInfoHost(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(context, R.layout.header, this);
		// The stored username is read only when the application flag says the user is logged in;
		// otherwise account is empty, and an empty stored name also counts as logged out.
		String account = MyApplication.isLoggedIn ? activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "") : "";
		TextView name = new TextView(context);
		name.setText(account.equals("") ? context.getString(R.string.account_not_logged_in) : account);
		name.setGravity(Gravity.CENTER);
		name.setPadding(0, DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 20));
		addView(name);
		TextView button = new TextView(context);
		button.setText(account.equals("") ? context.getString(R.string.dialog_login) + "/"
				+ context.getString(R.string.dialog_register) : context.getString(R.string.account_logout));
		button.setGravity(Gravity.CENTER);
		button.setTextColor(getResources().getColor(R.color.white));
		button.setBackgroundResource(R.color.tab_text_selected);
		button.setPadding(0, DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10));
		// For example, with the flag set and stored username "user1", the line shows "user1", the
		// button shows the logout text, and the listener receives "user1"; with an empty account
		// it receives "" instead.
		button.setOnClickListener(new LoginOrRegisterClickListener(this, activity, account));
		addView(button);
		activity.setHeader(context.getString(R.string.account_userinfo_title), null);
	}
}
