/*
 * Dialog button listener that only dismisses the dialog; the parent it is given is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** The account entry's dialog closes and nothing else happens. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(LoginOrRegisterClickListener parent) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
