/*
 * Dismisses the dialog for any button; the CitySelectLoader argument is accepted but not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the message that an area is not covered. */
final class CityLimitListener implements DialogInterface.OnClickListener {
	CityLimitListener(CitySelectLoader loader) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
