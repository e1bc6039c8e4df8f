/*
 * Reaches the activity through the parent submit runnable's listener and that listener's address
 * detail view, then shows the failed status message with its actions.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopReceiverAddressDetailView;

/** Shows why setting the default address failed. */
final class AddressDetailErrorRunnable implements Runnable {
	private final AddressDetailSubmitRunnable parent;
	private final StatusResult result;

	AddressDetailErrorRunnable(AddressDetailSubmitRunnable parent, StatusResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		ActionLauncher.showStatusMessage(WeShopReceiverAddressDetailView.getActivity(this.parent.listener.view),
				this.result.message, this.result);
	}
}
