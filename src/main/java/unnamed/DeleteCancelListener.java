package unnamed;

import android.content.DialogInterface;

/** The account entry's dialog closes and nothing else happens. */
final class DeleteCancelListener implements DialogInterface.OnClickListener {
	DeleteCancelListener(LoginOrRegisterClickListener parent) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
