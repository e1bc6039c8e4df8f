/*
 * Runs on the UI thread when the server answers an add-to-cart request without success, and shows
 * the status message it sent back as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.WeShopDetailPageView;

final class AddToCartFailRunnable implements Runnable {
	private AddToCartRunnable task;
	private CartResult result;

	AddToCartFailRunnable(AddToCartRunnable task, CartResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.listener.view),
				this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
