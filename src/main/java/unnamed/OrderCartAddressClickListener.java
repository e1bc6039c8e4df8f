/*
 * Click handler for the cart's receiver address area. With no receiver on file, it opens the add
 * screen directly (action type 211, marked first and not a modify). Otherwise it starts
 * OrderCartReceiverRunnable on a new thread, which loads the addresses before opening the picker.
 * Both routes use request code 60234, the code OrderCartReceiverResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class OrderCartAddressClickListener
    implements android.view.View.OnClickListener
{

    public OrderCartAddressClickListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    public final void onClick(View v)
    {
        // The progress dialog is shown first, and each branch dismisses it, either here or in the
        // background runnable.
        WeShopOrderCartView.getProgressDialog(view).show();
        if(!WeShopOrderCartView.getCartInfo(view).hasReceiver)
        {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(view).dismiss();
        } else
        {
            (new Thread(new OrderCartReceiverRunnable(this))).start();
        }
    }

    final WeShopOrderCartView view;
}
