/*
 * Base of the account screens. onCreate makes the handler first, then asks the subclass for its
 * layout, then writes the stored title into that layout's header, so a title set while the layout
 * is built is kept. onResume records the screen as the application's current activity and context.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * What the account screens share: the handler their tasks post to, and the title of the header
 * their layout includes.
 */
public abstract class AccountActivity extends Activity {
	public Handler handler;
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before createLayout runs, so layouts built there can already keep it and post to
		// it.
		this.handler = new Handler();
		setContentView(createLayout());
		// Runs after setContentView so findViewById can reach the header. It reapplies whatever
		// title createLayout stored, or the empty default.
		setHeader(this.title, null);
	}

	/** The screen's layout, made once the handler exists; it may set the header's title. */
	protected abstract View createLayout();

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		MyApplication.currentContext = this;
	}

	/** Shows the title in the header; action is the header's button, when the screen has one. */
	public void setHeader(String title, View.OnClickListener action) {
		this.title = title;
		TextView header = (TextView) findViewById(R.id.header_textview);
		if (header != null) {
			header.setText(title);
		}
	}

	public static Handler getHandler(AccountActivity activity) {
		return activity.handler;
	}
}
