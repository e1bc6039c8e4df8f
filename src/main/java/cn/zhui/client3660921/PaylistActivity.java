/*
 * Reads the pay action from the intent, turns its comma list of pay types into rows, keeping only
 * types that have a paytype_N string, and lists them under a header. When no row is left, a dialog
 * that cannot be cancelled asks only for confirmation. The pay response, progress dialog and pay
 * handler are kept here for the pay classes to set and read through the static accessors.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayDismissListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * The generic pay action: the pay types it offers, each with its logo and name. Choosing one
 * fetches the order data for it and hands that to the pay service; once paid ("{9000}") the screen
 * closes with the action's UIControl code as its result. An action offering no pay type has
 * nothing to pay, which closes the screen the same way.
 */
public class PaylistActivity extends Activity {
	public ActionItem actionItem;
	public ArrayList payItems = new ArrayList();
	private PayResponse payResponse;
	private PayResultHandler payHandler;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action must be in the intent, since its payTypeList is read right away.
		this.actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		this.payHandler = new PayResultHandler(this);
		int[] types = payTypes(this.actionItem.payTypeList);
		for (int i = 0; i < types.length; i++) {
			// getIdentifier gives 0 when no string resource has that name; for example, with 1,9
			// and no paytype_9, only type 1 gets a row.
			int label = getResources().getIdentifier("paytype_" + types[i], "string", getPackageName());
			if (label != 0) {
				this.payItems.add(new PaylistItem(this, getString(label), types[i]));
			}
		}
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		View header = getLayoutInflater().inflate(R.layout.header, column, false);
		((TextView) header.findViewById(R.id.header_textview)).setText(R.string.paylist_title);
		column.addView(header);
		ListView list = new ListView(this);
		list.setAdapter(new PaylistAdapter(this, this));
		column.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(column);
		if (this.payItems.isEmpty()) {
			// setCancelable(false) keeps back from closing the dialog, so the confirm button's
			// listener is the only way out.
			new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.paylist_nothing_to_pay)
					.setCancelable(false).setPositiveButton(R.string.dialog_confirm, new PayDismissListener(this)).show();
		}
	}

	/** The pay types of a list such as "1,2,5"; what is not a number is left out. */
	static int[] payTypes(String list) {
		// Splitting an empty string gives one empty part, which fails to parse, so an empty list
		// yields an empty array.
		String[] parts = list.split(",");
		int[] types = new int[parts.length];
		int count = 0;
		for (int i = 0; i < parts.length; i++) {
			// Parsed numbers are packed to the front: for " 1, x,5" the parts give 1 and 5, and
			// the final copy trims the array to those two.
			try {
				types[count] = Integer.parseInt(parts[i].trim());
				count++;
			} catch (NumberFormatException e) {
				// not a pay type
			}
		}
		return java.util.Arrays.copyOf(types, count);
	}

	public void dismissProgress() {
		// Does nothing when no dialog was set or it is already closed.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	/** The handler the pay service answers on. */
	public static Handler getPayHandler(PaylistActivity activity) {
		return activity.payHandler;
	}

	public static void setProgressDialog(PaylistActivity activity, Dialog dialog) {
		activity.progressDialog = dialog;
	}
}
