/*
 * Handles the result of the receiver address screens opened with request code 60234. When result
 * code 10002 or 10003 carries a ReceiverInfo, it shows the receiver's name, contact number and
 * address, hides the hint, and stores the receiver id on the cart view. It starts a freight
 * recalculation on a new thread only when freight was last computed for a different receiver.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class OrderCartReceiverResultListener
    implements ActivityResultListener
{

    public OrderCartReceiverResultListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // data is read only after both codes match. Any other request or result code is ignored.
        if(requestCode == 60234 && (resultCode == 10002 || resultCode == 10003))
        {
            ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
            if(receiverInfo != null)
            {
                WeShopOrderCartView.getReceiverNameView(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverHintView(view).setVisibility(View.GONE);
                String label = WeShopOrderCartView.getActivity(view).getResources().getString(R.string.order_cart_receiver);
                // The mobile number is preferred over the phone number. When both are empty, the
                // name line keeps its earlier text.
                if(!receiverInfo.mobileNumber.equals(""))
                    WeShopOrderCartView.getReceiverNameView(view).setText(label + " " + receiverInfo.receiverName + "  " + receiverInfo.mobileNumber);
                else
                if(!receiverInfo.phoneNumber.equals(""))
                    WeShopOrderCartView.getReceiverNameView(view).setText(label + " " + receiverInfo.receiverName + "  " + receiverInfo.phoneNumber);
                WeShopOrderCartView.getReceiverAddressView(view).setText(receiverInfo.address);
                WeShopOrderCartView.setReceiverId(view, receiverInfo.receiverId);
                // The freight receiver id is recorded before the thread starts, so picking the
                // same receiver again sends no second freight request.
                if(WeShopOrderCartView.getFreightReceiverId(view) != receiverInfo.receiverId)
                {
                    WeShopOrderCartView.setFreightReceiverId(view, receiverInfo.receiverId);
                    (new Thread(new OrderCartFreightRunnable(this, receiverInfo))).start();
                }
            }
        }
    }

    final WeShopOrderCartView view;
}
