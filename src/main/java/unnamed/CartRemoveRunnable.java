/*
 * Runs on a worker thread: it calls removeItem with the item's deleteAction, then hands either
 * CartRemoveTask or a StatusMessageRunnable to runOnUiThread, because views may only be changed on
 * the UI thread.
 */
package unnamed;

import cn.zhui.client3660921.R;

/**
 * Runs a row's removal on the server; once it is done the row leaves the list, otherwise the
 * server's message is shown.
 */
final class CartRemoveRunnable implements Runnable {
	final CartRemoveConfirmListener dialogListener;

	CartRemoveRunnable(CartRemoveConfirmListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void run() {
		CartListAdapter adapter = this.dialogListener.itemListener.adapter;
		StatusResult status = null;
		try {
			status = ApiClient.removeItem(adapter.context, this.dialogListener.itemListener.item.deleteAction);
		} catch (Exception e) {
			ApiClient.logDebug("ZhuiDebug", "remove: " + e);
		}
		// A null status, left when removeItem threw, shows the default error text; a status that
		// is not successful shows its own message.
		if (status != null && status.success) {
			adapter.context.runOnUiThread(new CartRemoveTask(this));
		} else {
			adapter.context.runOnUiThread(new StatusMessageRunnable(adapter.context, status == null
					? adapter.context.getString(R.string.StatusMessageDefaultError) : status.message, status));
		}
	}
}
