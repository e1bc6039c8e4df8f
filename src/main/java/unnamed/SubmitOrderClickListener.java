/*
 * Starts order submission on click. It requires a receiver on the order info, shows the progress
 * dialog and runs SubmitOrderRunnable on a new thread, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener implements View.OnClickListener
{
    final WeShopOrderSubmitView orderView;

    /**
     * 订单提交事件点击监听器
     *
     * @param view 订单提交弹出页部件视图
     */
    public SubmitOrderClickListener(WeShopOrderSubmitView view)
    {
        orderView = view;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View v)
    {
        if (WeShopOrderSubmitView.getOrderInfo(orderView).receiver != null)
        {
            WeShopOrderSubmitView.getProgressDialog(orderView).show();
            // 启动新的线程开始提交动作
            new Thread((new SubmitOrderRunnable(this))).start();
        }
        else
        {
            // Without a receiver no request is sent and no dialog is shown; only the prompt
            // appears.
            WeShopOrderSubmitView.showMessage(orderView, WeShopOrderSubmitView.getActivity(orderView), "请填写收货地址！");
        }
    }
}
