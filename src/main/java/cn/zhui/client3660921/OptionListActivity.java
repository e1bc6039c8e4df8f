/*
 * Reads the two flags from the opening intent, prepares the logout progress dialog and hands the
 * screen to OptionListLayout. initList then builds the option rows, and the adapter maps each
 * row's id to its action. onResume marks this screen as the one in front in MyApplication.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionAdapter;
import unnamed.OptionItem;
import unnamed.OptionListLayout;

/**
 * The options list, opened from the home's "more" cell, the menu bar's settings and the member page
 * with the extras isExtends, HideAccount and isFromUserInfo: my account, the account dialog (left out
 * when HideAccount is set), local settings, the update check, back home, close and log out.
 */
public class OptionListActivity extends Activity {
	public ListView listView;
	/** Set when the account entry is left out: the icons after it move up by one. */
	public boolean shiftMenuIcons;
	/** Set when opened from the member page, which closes when the logout's result comes back. */
	public boolean isFromUserInfo;
	public Handler handler;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.handler = new Handler();
		// Absent extras read as false, so the full list shows by default.
		this.shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
		this.isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// Made once here with its message but not shown; getProgressDialog hands it to whatever
		// runs the logout.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(getString(R.string.logout_progress));
		setContentView(new OptionListLayout(this, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this screen as the one in front, so exitApp finishes it and dialogs raised
		// elsewhere use it.
		MyApplication.currentActivity = this;
		MyApplication.currentContext = this;
	}

	/** Fills the list; each option's id picks its listener in OptionAdapter. */
	public static void initList(OptionListActivity activity) {
		ArrayList items = new ArrayList();
		// Row positions and ids differ: with the account row present the ids run 1, 5, 4, 3, 2, 6,
		// 7, and without it settings moves to position 1 but keeps id 4, so code must go by id,
		// not by position.
		items.add(new OptionItem(activity, activity.getString(R.string.option_userinfo), 1));
		if (!activity.shiftMenuIcons) {
			items.add(new OptionItem(activity, activity.getString(R.string.option_account), 5));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.option_home), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.option_close), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.account_logout), 7));
		activity.listView.setAdapter(new OptionAdapter(activity, activity, items));
	}

	public static ProgressDialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}
}
