/*
 * Confirms an order group's second action and launches it. It appends the first product's itemid
 * and OID to the second action's parameter string, and the buyer id as toUID to the first
 * action's. Each key is added only when it is missing. It then marks the second action confirmed
 * and starts it with the order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopMyOrderView;

final class MyOrderConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    MyOrderConfirmListener(MyOrderSecondActionClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The indexOf checks keep repeated confirmations from appending the same key twice,
        // because the parameter string is changed in place.
        if(((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0)
        {
            ActionItem action = (ActionItem)listener.orderGroup.actions.get(1);
            action.actionParam = action.actionParam + "&itemid=" + ((OrderProduct)listener.orderGroup.products.get(0)).itemId;
        }
        if(((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0)
        {
            ActionItem action = (ActionItem)listener.orderGroup.actions.get(1);
            action.actionParam = action.actionParam + "&OID=" + ((OrderProduct)listener.orderGroup.products.get(0)).orderId;
        }
        // Unlike the two keys above, toUID goes onto the first action, not onto the one launched
        // below.
        if(((ActionItem)listener.orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0)
        {
            ActionItem action = (ActionItem)listener.orderGroup.actions.get(0);
            action.actionParam = action.actionParam + "&toUID=" + listener.orderGroup.buyerId;
        }
        ((ActionItem)listener.orderGroup.actions.get(1)).confirmed = true;
        // Index 1 and the first product are read without checks. The adapter attaches
        // second-action listeners only to groups with at least two actions and one product.
        ActionLauncher.startAction(listener.adapter.activity, (ActionItem)listener.orderGroup.actions.get(1), WeShopMyOrderView.getActionCallback(listener.adapter.orderView), null, null);
    }

    private MyOrderSecondActionClickListener listener;
}
