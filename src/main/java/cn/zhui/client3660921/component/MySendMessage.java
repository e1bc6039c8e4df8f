/*
 * A horizontal bar with a text field that takes the free width and a send button. The click
 * handler is a separate class, handed this view. It reaches the field, the send listener and the
 * input method manager through the static getters. The manager is fetched from the context once,
 * at construction.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.OnSendListener;
import unnamed.SendMessageClickListener;

/**
 * A message bar: a text field and a send button. Send hands the message to the send listener and
 * hides the keyboard.
 */
public class MySendMessage extends LinearLayout {
	private EditText input;
	private OnSendListener onSendListener;
	private InputMethodManager inputMethodManager;

	public MySendMessage(Context context) {
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fetched once here so the click handler can hide the keyboard without its own context
		// lookup.
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.input = new EditText(context);
		Button send = new Button(context);
		// The button label comes from the app's string resources, not from a literal.
		send.setText(context.getString(cn.zhui.client3660921.R.string.send));
		send.setOnClickListener(new SendMessageClickListener(this));
		// Zero width with weight 1 lets the field fill whatever the send button leaves.
		addView(this.input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(send);
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setOnSendListener(OnSendListener listener) {
		this.onSendListener = listener;
	}

	public static OnSendListener getOnSendListener(MySendMessage view) {
		return view.onSendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputMethodManager;
	}

	public static EditText getInputView(MySendMessage view) {
		return view.input;
	}
}
