package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderCartView;

final class OrderCartFreightRunnable
    implements Runnable
{

    OrderCartFreightRunnable(OrderCartReceiverResultListener ordercartreceiverresultlistener, ReceiverInfo receiverinfo)
    {
        listener = ordercartreceiverresultlistener;
        receiverInfo = receiverinfo;
    }

    /**
     * Asks the server for freight for the cart, the receiver's city and the receiver id, then
     * posts the result to the UI handler.
     */
    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopOrderCartView.getActivity(listener.view);
            String s = WeShopOrderCartView.getCartId(listener.view);
            int i = receiverInfo.cityId;
            long l1 = WeShopOrderCartView.getReceiverId(listener.view);
            // The query starts with "?&cartId=", so an empty parameter comes before cartId.
            FreightResult freightresult = new FreightResult(HttpClient.request(activity, (new StringBuilder(String.valueOf(AppConfig.getServerUrl(activity, "")))).append("/weshop/order/WsOrderCartYunfeiCalculator.").append(AppConfig.pageExtension).append("?&cartId=").append(s).append("&cityId=").append(i).append("&receiverId=").append(l1).append(AppConfig.getCommonParams(activity)).toString(), 0, true, false));
            OrderCartFreightUpdateRunnable ordercartfreightupdaterunnable = new OrderCartFreightUpdateRunnable(this, freightresult);
            WeShopOrderCartView.getUiHandler(listener.view).post(ordercartfreightupdaterunnable);
        }
        catch(Exception exception)
        {
            // On failure the totals keep their previous freight, and the network error is shown.
            exception.printStackTrace();
            ActionLauncher.showStatusMessage(WeShopOrderCartView.getActivity(listener.view), WeShopOrderCartView.getActivity(listener.view).getString(R.string.network_error), null);
        }
    }

    final OrderCartReceiverResultListener listener;
    private ReceiverInfo receiverInfo;
}
