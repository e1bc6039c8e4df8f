package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class OrderCartReceiverResultListener
    implements ActivityResultListener
{

    public OrderCartReceiverResultListener(WeShopOrderCartView weshopordercartview)
    {
        view = weshopordercartview;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // Acts only on request code 60234 with result code 10002 or 10003.
        if(i == 60234 && (j == 10002 || j == 10003))
        {
            ReceiverInfo receiverinfo = (ReceiverInfo)intent.getSerializableExtra("ReceiverInfo");
            // If the "ReceiverInfo" extra is missing, the receiver views stay unchanged.
            if(receiverinfo != null)
            {
                WeShopOrderCartView.getReceiverNameView(view).setVisibility(0);
                WeShopOrderCartView.getReceiverAddressView(view).setVisibility(0);
                WeShopOrderCartView.getReceiverHintView(view).setVisibility(8);
                String s = WeShopOrderCartView.getActivity(view).getResources().getString(R.string.order_cart_receiver);
                // Mobile takes precedence over phone. If both are empty, the name line keeps its
                // previous text.
                if(!receiverinfo.mobileNumber.equals(""))
                    WeShopOrderCartView.getReceiverNameView(view).setText((new StringBuilder(String.valueOf(s))).append(" ").append(receiverinfo.receiverName).append("  ").append(receiverinfo.mobileNumber).toString());
                else
                if(!receiverinfo.phoneNumber.equals(""))
                    WeShopOrderCartView.getReceiverNameView(view).setText((new StringBuilder(String.valueOf(s))).append(" ").append(receiverinfo.receiverName).append("  ").append(receiverinfo.phoneNumber).toString());
                WeShopOrderCartView.getReceiverAddressView(view).setText(receiverinfo.address);
                // This is the receiver id sent when the cart is submitted.
                WeShopOrderCartView.setReceiverId(view, (long) receiverinfo.receiverId);
                // Freight is recalculated only when the receiver differs from the one last quoted.
                // The id is recorded before the request, so a failed request is not repeated for
                // the same receiver.
                if(WeShopOrderCartView.getFreightReceiverId(view) != receiverinfo.receiverId)
                {
                    WeShopOrderCartView.setFreightReceiverId(view, receiverinfo.receiverId);
                    (new Thread(new OrderCartFreightRunnable(this, receiverinfo))).start();
                }
            }
        }
    }

    final WeShopOrderCartView view;
}
