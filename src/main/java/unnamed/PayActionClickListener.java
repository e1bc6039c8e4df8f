/*
 * Forwards a click to the order submit view's static pay handler, passing the submit view stored
 * at construction; the listener holds no other state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class PayActionClickListener implements View.OnClickListener
{
    private WeShopOrderSubmitView orderView;

    /**
     * 点击监听器构造器
     *
     * @param view 订单提交页部件视图
     */
    public PayActionClickListener(WeShopOrderSubmitView view)
    {
        orderView = view;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View v)
    {
        WeShopOrderSubmitView.handlePayAction(orderView);
    }
}
