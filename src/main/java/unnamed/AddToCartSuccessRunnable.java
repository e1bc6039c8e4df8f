/*
 * Runs on the UI thread after a successful add-to-cart with a positive count. It shows the success
 * toast, makes the cart badge visible with the returned count, and stores that count in
 * MyApplication.cartCount.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable {
	private AddToCartRunnable task;
	private CartResult result;

	AddToCartSuccessRunnable(AddToCartRunnable task, CartResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(
				WeShopDetailPageView.getActivity(this.task.listener.view),
				WeShopDetailPageView.getActivity(this.task.listener.view).getResources()
						.getString(R.string.add_to_cart_success), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountText(this.task.listener.view).setVisibility(
				View.VISIBLE);
		// The count is turned into a String first, because setText with an int would be taken as a
		// string resource id.
		WeShopDetailPageView.getCartCountText(this.task.listener.view).setText(
				this.result.count + "");
		MyApplication.cartCount = this.result.count;
		WeShopDetailPageView.getProgressDialog(this.task.listener.view).dismiss();
	}
}
