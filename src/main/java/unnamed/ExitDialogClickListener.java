/*
 * Confirms exit from the HTML-mode home button: it marks the activity's result OK, asks the
 * application to exit, then ends the process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3660921.MyApplication;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	private HtmlModeHomeClickListener parent;

	ExitDialogClickListener(HtmlModeHomeClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.parent.host.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
