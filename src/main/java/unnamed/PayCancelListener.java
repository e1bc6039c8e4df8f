/*
 * Either pay task can build it. A click only dismisses the dialog and starts nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" after the bank-card plug-in could not start: the payment is left. */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PaylistPayTask task) {
	}

	PayCancelListener(WeShopPayTask task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
