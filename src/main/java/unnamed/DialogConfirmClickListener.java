package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class DialogConfirmClickListener implements View.OnClickListener
{
    final CouponDialogClickListener parent;

    DialogConfirmClickListener(CouponDialogClickListener parent)
    {
        this.parent = parent;
    }

    /**
     * 点击事件的处理
     */
    @Override
    public final void onClick(View v)
    {
        WeShopOrderSubmitView.getCountDialog(parent.orderView).dismiss();
        if (WeShopOrderSubmitView.isCountChanged(parent.orderView))
        {
            // The price is recalculated only when the count changed and the receiver id is
            // positive. Otherwise the new count is never applied to buyCount.
            if (WeShopOrderSubmitView.getReceiverId(parent.orderView) != 0L && WeShopOrderSubmitView.getReceiverId(parent.orderView) > 0L)
            {
                (new Thread(new PriceCalcRunnable(this))).start();
            }
        }
    }
}
