/*
 * Only dismisses the dialog; the HtmlTouchListener argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/** Stays in the web app. */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(HtmlTouchListener parent) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
