package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Shows the exception's message after the add-to-cart request throws, or the general failure
 * message when it has none.
 */
final class AddToCartErrorRunnable implements Runnable {
	private AddToCartRunnable task;
	private Exception error;

	AddToCartErrorRunnable(AddToCartRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.listener.view),
				this.error.getMessage() != null ? this.error.getMessage()
						: WeShopDetailPageView.getActivity(this.task.listener.view).getString(R.string.fail),
				Toast.LENGTH_SHORT).show();
	}
}
