package unnamed;

import android.os.Handler;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Runs on a worker thread and hands every UI change to the view's UI handler.
 */
final class AddToCartRunnable implements Runnable {
	final GoodsAddToCartClickListener listener;

	AddToCartRunnable(GoodsAddToCartClickListener paramExpandClickListener) {
		this.listener = paramExpandClickListener;
	}

	public final void run() {
		try {
			BaseActivity localBaseActivity = WeShopDetailPageView
					.getActivity(this.listener.view);
			long l1 = WeShopDetailPageView.getGoodsId(this.listener.view);
			// This is -1 when no sku has been chosen, and it is sent as is.
			long l2 = WeShopDetailPageView.getSkuId(this.listener.view);
			int i = WeShopDetailPageView.getNumberPicker(this.listener.view).getValue();
			// The URL carries the goods id, the sku id and the quantity, followed by the auth
			// parameters.
			StringBuilder localStringBuilder = new StringBuilder()
					.append(AppConfig.getServerUrl(localBaseActivity, "")).append(
							"/weshop/order/WsShopCartAdd.")
					.append(AppConfig.pageExtension).append("?ItemID=")
					.append(l1).append("&SkuId=").append(l2).append("&Num=")
					.append(i).append(AppConfig.getCommonParams(localBaseActivity));
			CartResult localCartResult = new CartResult(HttpClient.request(
					localBaseActivity, localStringBuilder.toString(), 0, true,
					false));
			// A success with a count of 0 or less posts nothing, so no Toast appears.
			if (localCartResult.status.success) {
				if (localCartResult.count > 0) {
					Handler localHandler2 = WeShopDetailPageView
							.getUiHandler(this.listener.view);
					AddToCartSuccessRunnable successRunnable = new AddToCartSuccessRunnable(
							this, localCartResult);
					localHandler2.post(successRunnable);
				}
			} else {
				Handler localHandler1 = WeShopDetailPageView
						.getUiHandler(this.listener.view);
				AddToCartFailRunnable failRunnable = new AddToCartFailRunnable(this,
						localCartResult);
				localHandler1.post(failRunnable);
			}
			// The dialog is dismissed here on every non-throwing path.
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
		} catch (Exception e2) {
			e2.printStackTrace();
			// The dialog is dismissed before the error Toast is posted.
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
			WeShopDetailPageView.getUiHandler(this.listener.view).post(
					new AddToCartErrorRunnable(this, e2));
		}
	}
}
