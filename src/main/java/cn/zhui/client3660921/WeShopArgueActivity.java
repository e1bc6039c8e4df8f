/*
 * Builds a header, a message box of at least four lines and two buttons of equal width. It holds
 * the order action, the message box and a progress dialog, which the submit and close listeners
 * reach through the static accessors.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ArgueCloseClickListener;
import unnamed.ArgueSubmitClickListener;

/**
 * A complaint about an order, opened by the order's complaint action (its parameter names the
 * order): the complaint is written and sent, or the screen is closed without sending.
 */
public class WeShopArgueActivity extends Activity {
	private ActionItem order;
	private EditText messageEdit;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here from the intent and only handed out by getOrder.
		this.order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		View header = getLayoutInflater().inflate(R.layout.header, column, false);
		((TextView) header.findViewById(R.id.header_textview)).setText(R.string.argue_title);
		column.addView(header);
		this.messageEdit = new EditText(this);
		this.messageEdit.setHint(R.string.argue_hint);
		// At least four lines tall, so the box shows room for a longer text even while empty.
		this.messageEdit.setMinLines(4);
		column.addView(this.messageEdit);
		LinearLayout buttons = new LinearLayout(this);
		Button submit = new Button(this);
		submit.setText(R.string.argue_submit);
		submit.setOnClickListener(new ArgueSubmitClickListener(this));
		// Width 0 and weight 1 give the two buttons equal halves of the row.
		buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(this);
		close.setText(R.string.argue_close);
		close.setOnClickListener(new ArgueCloseClickListener(this));
		buttons.addView(close, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		column.addView(buttons);
		setContentView(column);
		// Created last with its sending message but not shown here; getProgressDialog hands it
		// out.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(getString(R.string.argue_sending));
	}

	/** The complaint action; its parameter is the order's query. */
	public static ActionItem getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static EditText getMessageEdit(WeShopArgueActivity activity) {
		return activity.messageEdit;
	}

	public static ProgressDialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
