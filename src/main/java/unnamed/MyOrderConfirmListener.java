package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopMyOrderView;

/**
 * Runs when the user confirms the second order action. It adds any missing query parameters and
 * then launches that action.
 */
final class MyOrderConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    MyOrderConfirmListener(MyOrderSecondActionClickListener myordersecondactionclicklistener)
    {
        listener = myordersecondactionclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // itemid from the first product is appended only if the text does not already contain
        // "itemid", so repeated confirms add it once. indexOf matches any substring, including one
        // inside another key.
        if(((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0)
        {
            ActionItem actionitem = (ActionItem)listener.orderGroup.actions.get(1);
            String s = (new StringBuilder()).append(actionitem.actionParam).append("&itemid=").toString();
            ((ActionItem) (actionitem)).actionParam = (new StringBuilder()).append(s).append(((OrderProduct)listener.orderGroup.products.get(0)).itemId).toString();
        }
        // The same rule applies to OID, using the first product's order id.
        if(((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0)
        {
            ActionItem actionitem1 = (ActionItem)listener.orderGroup.actions.get(1);
            String s1 = (new StringBuilder()).append(actionitem1.actionParam).append("&OID=").toString();
            ((ActionItem) (actionitem1)).actionParam = (new StringBuilder()).append(s1).append(((OrderProduct)listener.orderGroup.products.get(0)).orderId).toString();
        }
        // toUID is added to the first action, not to the second action that is launched.
        if(((ActionItem)listener.orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0)
        {
            ActionItem actionitem2 = (ActionItem)listener.orderGroup.actions.get(0);
            StringBuilder stringbuilder = (new StringBuilder()).append(actionitem2.actionParam).append("&toUID=");
            ((ActionItem) (actionitem2)).actionParam = stringbuilder.append(listener.orderGroup.buyerId).toString();
        }
        ((ActionItem)listener.orderGroup.actions.get(1)).confirmed = true;
        // The launched action carries the confirmed flag set just above. Its result goes to the
        // order view's callback.
        ActionLauncher.startAction(listener.adapter.activity, (ActionItem)listener.orderGroup.actions.get(1), WeShopMyOrderView.getActionCallback(listener.adapter.orderView), null, null);
    }

    private MyOrderSecondActionClickListener listener;
}
