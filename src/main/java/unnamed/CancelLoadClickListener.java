/*
 * Keeps the LoadErrorDialogRunnable and finishes its activity on click; which button was pressed
 * is not checked.
 */
package unnamed;

import android.content.DialogInterface;

/** "Exit" of the load failure dialog: closes the start screen. */
final class CancelLoadClickListener implements DialogInterface.OnClickListener {
	private LoadErrorDialogRunnable parent;

	CancelLoadClickListener(LoadErrorDialogRunnable runnable) {
		this.parent = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.finish();
	}
}
