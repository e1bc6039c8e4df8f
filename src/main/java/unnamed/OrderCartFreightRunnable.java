/*
 * A background task that asks the server for the cart's freight, using the chosen receiver's city
 * and the view's receiver id. It posts the parsed FreightResult to the UI handler, where
 * OrderCartFreightUpdateRunnable applies it.
 */
package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderCartView;

final class OrderCartFreightRunnable
    implements Runnable
{

    OrderCartFreightRunnable(OrderCartReceiverResultListener listener, ReceiverInfo receiverInfo)
    {
        this.listener = listener;
        this.receiverInfo = receiverInfo;
    }

    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopOrderCartView.getActivity(listener.view);
            String cartId = WeShopOrderCartView.getCartId(listener.view);
            // The city comes from the receiver just picked. The receiver id is read from the view,
            // which OrderCartReceiverResultListener sets before it starts this task.
            int cityId = receiverInfo.cityId;
            long receiverId = WeShopOrderCartView.getReceiverId(listener.view);
            // The request is synchronous on this worker thread, and cartId is inserted unencoded
            // between '&cartId=' and '&cityId='.
            FreightResult result = new FreightResult(HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + AppConfig.pageExtension + "?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + receiverId + AppConfig.getCommonParams(activity), 0, true, false));
            WeShopOrderCartView.getUiHandler(listener.view).post(new OrderCartFreightUpdateRunnable(this, result));
        }
        catch(Exception e)
        {
            // On failure the totals keep their previous freight, and the network error is shown.
            e.printStackTrace();
            ActionLauncher.showStatusMessage(WeShopOrderCartView.getActivity(listener.view), WeShopOrderCartView.getActivity(listener.view).getString(R.string.network_error), null);
        }
    }

    final OrderCartReceiverResultListener listener;
    private ReceiverInfo receiverInfo;
}
