/*
 * Dialog button listener that only dismisses the dialog; it ignores the parent it is given and
 * which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** The account entry's dialog closes and nothing else happens. */
final class LoginChoiceCancelListener implements DialogInterface.OnClickListener {
	LoginChoiceCancelListener(LoginOrRegisterClickListener parent) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
