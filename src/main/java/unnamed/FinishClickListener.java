/*
 * Dialog button handler that finishes the activity hosting the failed load task's list view,
 * reached through the error runnable's owner task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListFullView;

final class FinishClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;

	FinishClickListener(ErrorDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListFullView.getHostActivity(this.owner.owner.view).finish();
	}
}
