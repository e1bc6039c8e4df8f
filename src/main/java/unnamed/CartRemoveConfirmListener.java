/*
 * The OK button of the removal dialog starts a new thread that runs CartRemoveRunnable, which
 * reaches the item and the adapter through itemListener.
 */
package unnamed;

import android.content.DialogInterface;

/** Confirms removing a row: the removal is sent to the server on its own thread. */
final class CartRemoveConfirmListener implements DialogInterface.OnClickListener {
	final CartItemLongClickListener itemListener;

	CartRemoveConfirmListener(CartItemLongClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new CartRemoveRunnable(this)).start();
	}
}
