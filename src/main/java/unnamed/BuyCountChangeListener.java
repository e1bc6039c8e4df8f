/*
 * Takes each new number from the buy-count picker and records it on the order view reached through
 * parent.orderView: it flags a change against the pending count, stores the new pending count, and
 * shows a toast when the number is above the item's stock.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class BuyCountChangeListener implements OnCountChangeListener
{
    private BuyCountClickListener parent;

    /**
     * 创建一个购买数量变更监听器
     *
     * @param parent 父执行对象
     */
    BuyCountChangeListener(BuyCountClickListener parent)
    {
        this.parent = parent;
    }

    /**
     * 数字选择器数字变动监听器
     *
     * @param count 数字选择器的实际数字
     */
    @Override
    public final void onCountChanged(int count)
    {
        // Once set, the flag stays true until the new count is applied, even if the count later
        // goes back to its start value.
        if (count != WeShopOrderSubmitView.getPendingCount(parent.orderView))
        {
            WeShopOrderSubmitView.setCountChanged(parent.orderView, true);
        }
        // The pending count is stored after the comparison, so each call compares with the
        // previous value; for example going from 2 to 3 sets the flag, and a repeated 3 does not.
        WeShopOrderSubmitView.setPendingCount(parent.orderView, count);
        // A count above stock still becomes pending, and the toast is only a warning.
        if (count > WeShopOrderSubmitView.getItemInfo(parent.orderView).stock)
        {
            Toast.makeText(WeShopOrderSubmitView.getActivity(parent.orderView), WeShopOrderSubmitView.getActivity(parent.orderView).getString(R.string.tip_remain_inventory_less), Toast.LENGTH_SHORT).show();
        }
    }
}
