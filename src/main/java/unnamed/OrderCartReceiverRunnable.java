/*
 * The background half of the address click. It fetches the user's receiver addresses, passes them
 * to the address screen, and dismisses the progress dialog that OrderCartAddressClickListener
 * showed.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopOrderCartView;

final class OrderCartReceiverRunnable
    implements Runnable
{

    OrderCartReceiverRunnable(OrderCartAddressClickListener listener)
    {
        clickListener = listener;
    }

    /**
     * Runs on its own thread. It loads the receiver address, then starts the address screen
     * (action type 210) with request code 60234.
     */
    public final void run()
    {
        try
        {
            // If the fetch throws, no screen opens. The catch only logs the error and dismisses
            // the dialog.
            ReceiverAddress receivers = ApiClient.getReceiverAddress(WeShopOrderCartView.getActivity(clickListener.view));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(clickListener.view), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 210;
            intent.putExtra("ReceiverInfo", receivers);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(clickListener.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(clickListener.view).dismiss();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            WeShopOrderCartView.getProgressDialog(clickListener.view).dismiss();
        }
    }

    private OrderCartAddressClickListener clickListener;
}
