/*
 * Any button press only dismisses the dialog; the loader passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the message that the areas could not be loaded. */
final class CityLoadErrorListener implements DialogInterface.OnClickListener {
	CityLoadErrorListener(CitySelectLoader loader) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
