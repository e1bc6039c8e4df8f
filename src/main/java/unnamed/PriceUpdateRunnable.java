/*
 * Applies a price quote on the UI thread. On success it stores the quote and sets freight and
 * discount from it. While the count-changed flag is set, it also commits the pending count and
 * recomputes the total. On failure it only shows the server message.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class PriceUpdateRunnable implements Runnable 
{
	private PriceCalcRunnable parent;
	private PriceResult result;
	
	PriceUpdateRunnable(PriceCalcRunnable parent, PriceResult result)
	{
		this.parent = parent;
		this.result = result;
	}
	
	@Override
    public final void run()
    {
        if (result.status.success)
        {
        	// The quote is stored first. Freight then counts only when its type is positive and
        	// its fee text is non-empty, and is 0 otherwise.
        	WeShopOrderSubmitView.setPriceResult(parent.parent.parent.orderView, result);
			// 处理运费问题
        	if (result.freight.type > 0 && result.freight.fee != null && result.freight.fee.value != null && !result.freight.fee.value.equals(""))
        	{
        		WeShopOrderSubmitView.setFreight(parent.parent.parent.orderView, Double.parseDouble(result.freight.fee.value));
        	} 
        	else
        	{
        		WeShopOrderSubmitView.setFreight(parent.parent.parent.orderView, 0.0);
        	}
        	// A missing promotion or an empty discount text means a discount of 0, which the total
        	// below subtracts.
        	if (result.promotion != null && result.promotion.discount != null && !result.promotion.discount.value.equals(""))
        	{
        		WeShopOrderSubmitView.setDiscount(parent.parent.parent.orderView, Double.parseDouble(result.promotion.discount.value));
        	} 
        	else
        	{
        		WeShopOrderSubmitView.setDiscount(parent.parent.parent.orderView, 0.0);
        	}
        	if (WeShopOrderSubmitView.isCountChanged(parent.parent.parent.orderView))
			{
				WeShopOrderSubmitView.setCountChanged(parent.parent.parent.orderView, false);
				// The total uses the pending count because buyCount is updated only afterwards.
				// For example, price 12.50 × 2 − discount 5 + freight 6 = 26.00.
				WeShopOrderSubmitView.setTotalPrice(parent.parent.parent.orderView, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(parent.parent.parent.orderView).price.value) * WeShopOrderSubmitView.getPendingCount(parent.parent.parent.orderView) - WeShopOrderSubmitView.getDiscount(parent.parent.parent.orderView) + WeShopOrderSubmitView.getFreight(parent.parent.parent.orderView));
				WeShopOrderSubmitView.getTotalPriceText(parent.parent.parent.orderView).setText(WeShopOrderSubmitView.getCurrencySymbol(parent.parent.parent.orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(parent.parent.parent.orderView)));
				WeShopOrderSubmitView.getItemInfo(parent.parent.parent.orderView).buyCount = WeShopOrderSubmitView.getPendingCount(parent.parent.parent.orderView);
				WeShopOrderSubmitView.getCountText(parent.parent.parent.orderView).setText("" + WeShopOrderSubmitView.getPendingCount(parent.parent.parent.orderView));
			}
        } 
        else
        {
        	// On failure the flag stays set and buyCount keeps its old value, so the count label
        	// still shows the previous count.
        	WeShopOrderSubmitView.showMessage(parent.parent.parent.orderView, WeShopOrderSubmitView.getActivity(parent.parent.parent.orderView), result.status.message);
        }
    }
}
