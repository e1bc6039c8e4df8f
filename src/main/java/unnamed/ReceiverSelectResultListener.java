/*
 * Applies a receiver chosen on another screen to the submit view. It shows the receiver panel with
 * name, mobile and address, hides the no-receiver hint and stores the receiver id. A shipping
 * requote starts on a worker thread only when the province differs from the stored area id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class ReceiverSelectResultListener implements ActivityResultListener
{
    final WeShopOrderSubmitView orderView;

    /**
     * 选择收货地址活动检索事件结果监听器
     * @param view 订单提交部件
     */
    public ReceiverSelectResultListener(WeShopOrderSubmitView view)
    {
        orderView = view;
    }

    /**
     * 活动回调监听器处理接口方法
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        返回的Intent数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 60234 with result 10002 or 10003 is handled, and only when the
        // returned data carries a ReceiverInfo; any other result leaves the view as it was.
        if (requestCode == 60234)
        {
            if (resultCode == 10002 || resultCode == 10003)
            {
                ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
                if (receiverInfo != null)
                {
                    WeShopOrderSubmitView.getReceiverPanel(orderView).setVisibility(View.VISIBLE);
                    WeShopOrderSubmitView.getReceiverNameText(orderView).setVisibility(View.VISIBLE);
                    WeShopOrderSubmitView.getReceiverMobileText(orderView).setVisibility(View.VISIBLE);
                    WeShopOrderSubmitView.getReceiverAddressText(orderView).setVisibility(View.VISIBLE);
                    WeShopOrderSubmitView.getNoReceiverHint(orderView).setVisibility(View.GONE);
                    WeShopOrderSubmitView.getReceiverNameText(orderView).setText(receiverInfo.receiverName);
                    WeShopOrderSubmitView.getReceiverMobileText(orderView).setText(receiverInfo.mobileNumber);
                    // 市 区 街道
                    WeShopOrderSubmitView.getReceiverAddressText(orderView).setText(receiverInfo.address);

                    // The id is stored before the requote starts because ShippingRecalcRunnable
                    // reads it back from the view.
                    WeShopOrderSubmitView.setReceiverId(orderView, receiverInfo.receiverId);
                    // 处理收货地址改变之后的新运费的提取问题
                    if (WeShopOrderSubmitView.getAreaId(orderView) != receiverInfo.provinceId)
                    {
                        // The area id is updated before the thread starts, so a later address in
                        // the same province starts no requote and keeps the current freight.
                        WeShopOrderSubmitView.setAreaId(orderView, receiverInfo.provinceId);
                        // 需要重新计算运费和总消费
                        (new Thread(new ShippingRecalcRunnable(this))).start();
                    }
                }
            }
        }
    }
}
