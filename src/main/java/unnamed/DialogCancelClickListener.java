/*
 * Closes the buy-count dialog of the submit view reached through the owning count listener,
 * without applying the pending count.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class DialogCancelClickListener implements View.OnClickListener
{
    private BuyCountClickListener parent;

    DialogCancelClickListener(BuyCountClickListener parent)
    {
        this.parent = parent;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View v)
    {
        WeShopOrderSubmitView.getCountDialog(parent.orderView).dismiss();
    }
}
