/*
 * Requotes the order on a worker thread after the receiver changed, using the committed buy count
 * rather than the pending one. It posts the result to the submit view's UI handler for
 * ShippingUpdateRunnable. A failed request is only printed and nothing is posted.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class ShippingRecalcRunnable implements Runnable {
	final ReceiverSelectResultListener parent;

	ShippingRecalcRunnable(ReceiverSelectResultListener parent)
	{
		this.parent = parent;
	}

	@Override
    public final void run()
    {
        try
        {
        	PriceResult result = ApiClient.calculatePrice(WeShopOrderSubmitView.getActivity(parent.orderView), WeShopOrderSubmitView.getItemInfo(parent.orderView).itemKey, WeShopOrderSubmitView.getBuyCount(parent.orderView), WeShopOrderSubmitView.getReceiverId(parent.orderView), WeShopOrderSubmitView.getItemInfo(parent.orderView).skuId);
        	WeShopOrderSubmitView.getUiHandler(parent.orderView).post(new ShippingUpdateRunnable(this, result));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
