/*
 * Builds the add-to-cart URL from the detail view's goods id, SKU id and number picker value, then
 * sends it with HttpClient on the calling thread. It posts one of three runnables to the view's UI
 * handler: success, refusal or thrown error. The progress dialog is dismissed here on both the
 * normal and the exception path.
 */
package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable {
	final GoodsAddToCartClickListener listener;

	AddToCartRunnable(GoodsAddToCartClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopDetailPageView
					.getActivity(this.listener.view);
			long goodsId = WeShopDetailPageView.getGoodsId(this.listener.view);
			long skuId = WeShopDetailPageView.getSkuId(this.listener.view);
			int count = WeShopDetailPageView.getNumberPicker(this.listener.view).getValue();
			// Goods 12, SKU 5 and a picker value of 2 give the query "?ItemID=12&SkuId=5&Num=2",
			// followed by AppConfig's common parameters.
			StringBuilder url = new StringBuilder()
					.append(AppConfig.getServerUrl(activity, "")).append(
							"/weshop/order/WsShopCartAdd.")
					.append(AppConfig.pageExtension).append("?ItemID=")
					.append(goodsId).append("&SkuId=").append(skuId).append("&Num=")
					.append(count).append(AppConfig.getCommonParams(activity));
			CartResult result = new CartResult(HttpClient.request(
					activity, url.toString(), 0, true,
					false));
			if (result.status.success) {
				// A successful reply with a count of zero or less posts nothing, so the user sees
				// no toast and the cart badge stays unchanged.
				if (result.count > 0) {
					WeShopDetailPageView.getUiHandler(this.listener.view).post(
							new AddToCartSuccessRunnable(this, result));
				}
			} else {
				WeShopDetailPageView.getUiHandler(this.listener.view).post(
						new AddToCartFailRunnable(this, result));
			}
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
			WeShopDetailPageView.getUiHandler(this.listener.view).post(
					new AddToCartErrorRunnable(this, e));
		}
	}
}
