/*
 * Runnable that reaches the cart view through the submit click listener it holds.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderCartView;

/** Starts a submission afresh (no remark or coupon of an earlier try) on a thread of its own. */
final class OrderCartSubmitPrepareRunnable implements Runnable {
	final OrderCartSubmitClickListener listener;

	OrderCartSubmitPrepareRunnable(OrderCartSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Cleared before the submit thread starts, so that thread never sees values left from an
		// earlier try.
		WeShopOrderCartView.clearSubmitParams(this.listener.view);
		new Thread(new OrderCartSubmitRunnable(this)).start();
	}
}
