/*
 * Dialog click listener that only dismisses the dialog. The owner passed in is not stored, so
 * nothing else changes.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancel of the shake failure dialog: the dialog goes, and the next shake tries again. */
final class ShakeCancelListener implements DialogInterface.OnClickListener {
	ShakeCancelListener(ShakeErrorDialogRunnable owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
