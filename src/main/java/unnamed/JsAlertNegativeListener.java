package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert shown as an app dialog. */
public final class JsAlertNegativeListener implements DialogInterface.OnClickListener {
	public JsAlertNegativeListener(InnerWebChromeClient client) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
