/*
 * Forwards a click on its view to the order submit view's static address handler, passing the
 * submit view given at construction; it keeps no other state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class AddressActionClickListener implements View.OnClickListener
{
    private WeShopOrderSubmitView orderView;

    /**
     * 地址相关点击监听器构造器
     *
     * @param view 订单提交动作的弹出页部件视图
     */
    public AddressActionClickListener(WeShopOrderSubmitView view)
    {
        orderView = view;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View v)
    {
        WeShopOrderSubmitView.handleAddressAction(orderView);
    }
}
