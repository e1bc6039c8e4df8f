/*
 * Requotes the order on a worker thread for the pending buy count and the chosen receiver. It then
 * posts the result to the submit view's UI handler for PriceUpdateRunnable to apply.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class PriceCalcRunnable implements Runnable
{
    final DialogConfirmClickListener parent;

    PriceCalcRunnable(DialogConfirmClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            PriceResult result = ApiClient.calculatePrice(WeShopOrderSubmitView.getActivity(parent.parent.orderView), WeShopOrderSubmitView.getItemInfo(parent.parent.orderView).itemKey, WeShopOrderSubmitView.getPendingCount(parent.parent.orderView), WeShopOrderSubmitView.getReceiverId(parent.parent.orderView), WeShopOrderSubmitView.getItemInfo(parent.parent.orderView).skuId);
            WeShopOrderSubmitView.getUiHandler(parent.parent.orderView).post(new PriceUpdateRunnable(this, result));
        }
        catch (Exception e)
        {
            // Nothing is posted on failure, so the count-changed flag stays set and the pending
            // count is not applied.
            e.printStackTrace();
        }
    }
}
