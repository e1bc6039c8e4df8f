/*
 * Fetches the user's receiver addresses on a worker thread and opens the address screen with them.
 * It starts an action item of type 210 for request code 60234, the code
 * ReceiverSelectResultListener answers. It dismisses the progress dialog that
 * ReceiverSelectClickListener showed, on success and on failure.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

final class ReceiverLoadRunnable implements Runnable
{
    private ReceiverSelectClickListener parent;

    /**
     * 创建多线程获取收货地址的动作项
     *
     * @param parent 选择收货地址动作的点击监听器
     */
    ReceiverLoadRunnable(ReceiverSelectClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            // If this fetch throws, nothing is launched and the user stays on the submit view.
            ReceiverAddress receiverList = ApiClient.getReceiverAddress(WeShopOrderSubmitView.getActivity(parent.orderView));
            Intent intent = new Intent(WeShopOrderSubmitView.getActivity(parent.orderView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 210;
            intent.putExtra("ReceiverInfo", receiverList);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderSubmitView.getActivity(parent.orderView).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getProgressDialog(parent.orderView).dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WeShopOrderSubmitView.getProgressDialog(parent.orderView).dismiss();
        }
    }
}
