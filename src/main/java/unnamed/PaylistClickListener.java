/*
 * Starts PaylistPayTask for the activity's actionItem with the clicked item's payType. Type 1
 * starts only when LoginChecker reports a login. Type 2 starts after a checkout_handling progress
 * dialog is stored on the activity. Any other type is ignored.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3660921.PaylistActivity;
import cn.zhui.client3660921.R;

final class PaylistClickListener implements View.OnClickListener {
	private PaylistAdapter adapter;
	private int position;

	PaylistClickListener(PaylistAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		switch(((PaylistItem) adapter.items.get(position)).payType) {
		case 1:
			LoginChecker checker = new LoginChecker(adapter.activity);
			if (checker.isLoggedIn()) {
				new PaylistPayTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PaylistItem) adapter.items.get(position)).payType).execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.checkout_handling)));
			new PaylistPayTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PaylistItem) adapter.items.get(position)).payType).execute();
			break;
		}
	}
}
