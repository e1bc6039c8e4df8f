/*
 * Opens receiver selection from the submit view. With no receiver on file it starts the
 * address-entry screen directly; otherwise it first loads the saved addresses on a worker thread.
 * Both paths end at BaseActivity with request code 60234, and the progress dialog shown on click
 * is dismissed on each.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class ReceiverSelectClickListener implements View.OnClickListener
{
    final WeShopOrderSubmitView orderView;

    /**
     * 收货地址选择动作点击事件监听器
     *
     * @param view 订单提交动作的弹出页部件视图
     */
    public ReceiverSelectClickListener(WeShopOrderSubmitView view)
    {
        orderView = view;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View v)
    {
        WeShopOrderSubmitView.getProgressDialog(orderView).show();
        if (!WeShopOrderSubmitView.getOrderInfo(orderView).hasReceiver)
        {
            Intent intent = new Intent(WeShopOrderSubmitView.getActivity(orderView), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem item = new ActionItem();
            item.type = 211;
            intent.putExtra("ActionItem", item);
            WeShopOrderSubmitView.getActivity(orderView).startActivityForResult(intent, 60234);
            // Dismissed right after the launch on this path, since nothing is loaded.
            WeShopOrderSubmitView.getProgressDialog(orderView).dismiss();
        }
        else
        {
            // 启动新线程加载收货地址
            new Thread((new ReceiverLoadRunnable(this))).start();
        }
    }
}
