/*
 * Handles the buy-count dialog's confirm button. It closes the dialog and, only when the count
 * changed, applies the pending count. That happens either through a background price requote or
 * directly on the UI thread. The count-changed flag on the submit view is cleared by whichever
 * path commits the count.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class DialogConfirmClickListener implements View.OnClickListener
{
    final BuyCountClickListener parent;

    DialogConfirmClickListener(BuyCountClickListener parent)
    {
        this.parent = parent;
    }

    /**
     * 点击事件的处理
     */
    @Override
    public final void onClick(View v)
    {
        // The dialog closes first, so it goes away whether or not the count changed.
        WeShopOrderSubmitView.getCountDialog(parent.orderView).dismiss();
        if (WeShopOrderSubmitView.isCountChanged(parent.orderView))
        {
            // The price is requoted only when the count changed and the receiver id is positive.
            // Without a receiver the server quotes nothing, so the new count is applied here.
            if (WeShopOrderSubmitView.getReceiverId(parent.orderView) != 0L && WeShopOrderSubmitView.getReceiverId(parent.orderView) > 0L)
            {
                (new Thread(new PriceCalcRunnable(this))).start();
            }
            else
            {
                // Clearing the flag matches what the requote path does, so a later confirm with no
                // new change does nothing.
                WeShopOrderSubmitView.setCountChanged(parent.orderView, false);
                WeShopOrderSubmitView.getItemInfo(parent.orderView).buyCount = WeShopOrderSubmitView.getPendingCount(parent.orderView);
                WeShopOrderSubmitView.getCountText(parent.orderView).setText("" + WeShopOrderSubmitView.getPendingCount(parent.orderView));
                WeShopOrderSubmitView.updateTotal(parent.orderView, WeShopOrderSubmitView.getCouponInfo(parent.orderView));
                // The total is reprinted with two decimals after the currency symbol, as in the
                // coupon and requote paths.
                WeShopOrderSubmitView.getTotalPriceText(parent.orderView).setText(WeShopOrderSubmitView.getCurrencySymbol(parent.orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(parent.orderView)));
            }
        }
    }
}
