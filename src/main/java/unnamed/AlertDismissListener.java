/*
 * Dismisses the dialog whose button was pressed, whichever button it is, so the page's alert
 * closes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.MyWebChromeClient;

/** Closes the alert a page raised. */
public final class AlertDismissListener implements DialogInterface.OnClickListener {
	public AlertDismissListener(MyWebChromeClient client) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
