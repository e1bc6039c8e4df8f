/*
 * init builds the login column: a phone box, a row holding the code box and a send button, a login
 * button, and a centered row of two links. The click listener classes receive this view and reach
 * the inputs, the send button, the handler and the activity through the static getters, so init
 * must run before any of them fire. The handler is created inside init, which ties it to the
 * looper of the thread that calls init.
 */
package cn.zhui.client3660921.view;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionFirstClickListener;
import unnamed.ActionSecondClickListener;
import unnamed.DensityUtil;
import unnamed.NoOpDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SendCodeClickListener;

/**
 * Phone login: an 11-digit phone number gets a code by text message (with a 60 second countdown),
 * the code logs in and closes the screen; two links open the pages the app's source ids name.
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler;
	private EditText phoneInput;
	private EditText codeInput;
	private Button sendCodeButton;

	public WeShopLoginView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity) {
		this.activity = activity;
		// new Handler() uses the calling thread's looper, so init must run on a thread that has
		// one, normally the UI thread.
		this.handler = new Handler();
		setOrientation(VERTICAL);
		int gap = DensityUtil.dip2px(activity, 10);
		setPadding(gap, gap, gap, gap);
		// Opens the phone keypad for the number.
		this.phoneInput = input(R.string.member_phone_hint, InputType.TYPE_CLASS_PHONE);
		addView(this.phoneInput);
		LinearLayout codeRow = new LinearLayout(activity);
		this.codeInput = input(R.string.member_code_hint, InputType.TYPE_CLASS_NUMBER);
		// Zero width with weight 1 makes the code box fill whatever width the send button leaves
		// over.
		codeRow.addView(this.codeInput, new LayoutParams(0, WRAP_CONTENT, 1));
		this.sendCodeButton = new Button(activity);
		this.sendCodeButton.setText(R.string.send_code);
		// The send button is kept in a field so that its listener can reach it later through
		// getSendCodeButton.
		this.sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		codeRow.addView(this.sendCodeButton);
		addView(codeRow);
		Button login = new Button(activity);
		login.setText(R.string.member_login);
		login.setOnClickListener(new PhoneLoginClickListener(this));
		addView(login);
		LinearLayout links = new LinearLayout(activity);
		links.setGravity(Gravity.CENTER);
		// The two links get separate listener classes; each receives this view.
		links.addView(link(R.string.member_terms, new ActionFirstClickListener(this)));
		links.addView(link(R.string.member_help, new ActionSecondClickListener(this)));
		addView(links);
	}

	/**
	 * Needs the activity to be set, which init does first.
	 */
	private EditText input(int hint, int type) {
		EditText input = new EditText(this.activity);
		input.setHint(hint);
		input.setInputType(type);
		return input;
	}

	private TextView link(int text, OnClickListener listener) {
		TextView link = new TextView(this.activity);
		link.setText(text);
		link.setTextColor(getResources().getColor(R.color.tab_text_selected));
		// Converts 12 dp to pixels and applies it to all sides of the link.
		int gap = DensityUtil.dip2px(this.activity, 12);
		link.setPadding(gap, gap, gap, gap);
		link.setOnClickListener(listener);
		return link;
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static Button getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	/**
	 * Looked up on every call from the activity stored by init.
	 */
	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Shows the server's message in a dialog. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// Uses the activity argument rather than the stored one, and gives the dialog a single
		// confirm button whose listener receives this view.
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton(R.string.dialog_confirm, new NoOpDialogClickListener(view)).show();
	}
}
