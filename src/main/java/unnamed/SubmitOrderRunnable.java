/*
 * Submits the order on a worker thread. It gathers count, item, sku, comment, receiver, order
 * identity and delivery text from the submit view and sends them as one query string to the order
 * submit page. A successful order that needs payment opens the pay activity. One that does not
 * opens BaseActivity with action type 200003. Failures are reported on the UI thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

/**
 * 提交订单动作相关线程方法
 */
final class SubmitOrderRunnable implements Runnable
{
    final SubmitOrderClickListener parent;

    SubmitOrderRunnable(SubmitOrderClickListener parent)
    {
        this.parent = parent;
    }

    /**
     * 启动线程处理过程
     */
    @Override
    public final void run()
    {
        // Any exception dismisses the progress dialog and shows the network error message.
        try
        {
            if (!WeShopOrderSubmitView.getCommentInput(parent.orderView).getText().equals(""))
            {
                WeShopOrderSubmitView.setBuyComment(parent.orderView, WeShopOrderSubmitView.getCommentInput(parent.orderView).getText().toString());
            }
            // 如果优惠券不为没有选择的话，需要手动拼入券码
            if (WeShopOrderSubmitView.getCouponId(parent.orderView) != -1)
            {
                // A chosen coupon travels inside the deliver value, so with coupon id 7 the query
                // ends in &deliver=<deliver>&couponId=7 before the common params. The -1 that
                // CouponSelectListener sets for no coupon skips this.
                WeShopOrderSubmitView.appendDeliver(parent.orderView, "&couponId=" + WeShopOrderSubmitView.getCouponId(parent.orderView));
            }
            BaseActivity activity = WeShopOrderSubmitView.getActivity(parent.orderView);
            int count = WeShopOrderSubmitView.getItemInfo(parent.orderView).buyCount;
            long itemId = WeShopOrderSubmitView.getItemInfo(parent.orderView).itemId;
            long skuId = WeShopOrderSubmitView.getItemInfo(parent.orderView).skuId;
            String remark = WeShopOrderSubmitView.getBuyComment(parent.orderView);
            long receiverId = WeShopOrderSubmitView.getReceiverId(parent.orderView);
            String orderIdentity = WeShopOrderSubmitView.getOrderInfo(parent.orderView).orderIdentity;
            String deliver = WeShopOrderSubmitView.getDeliver(parent.orderView);

            String url = AppConfig.getServerUrl(activity, "");
            url += "/weshop/order/WsOrderSubmit." + AppConfig.pageExtension + "?";
            url += "BuyCount=" + count + "&ItemId=" + itemId + "&SkuId=" + skuId;
            // Only the comment is URL-encoded; every other value goes into the query as is, which
            // is how the appended couponId becomes its own parameter.
            url += "&BuyComment=" + URLEncoder.encode(remark) + "&ReceiverId=" + receiverId;
            url += "&OrderIdentity=" + orderIdentity + "&deliver=" + deliver;
            url += AppConfig.getCommonParams(activity);

            SubmitOrderResult result = new SubmitOrderResult(HttpClient.request(activity, url, 0, true, false));
            // Dismissed before the status is checked, so the dialog closes on both success and
            // failure.
            WeShopOrderSubmitView.getProgressDialog(parent.orderView).dismiss();

            if (result.status.success)
            {
                // 订单提交成功后的动作处理
                if (result.needPay)
                {
                    Intent intent = new Intent(WeShopOrderSubmitView.getActivity(parent.orderView), WeShopPayActivity.class);
                    // sellers must hold at least one entry; an empty list throws here and reaches
                    // the catch below as a network error.
                    intent.putExtra("toUID", WeShopOrderSubmitView.getOrderInfo(parent.orderView).sellers.get(0).payUid);
                    intent.putExtra("TID", result.tradeId);
                    intent.putExtra("PayTypeList", result.payTypes);
                    // Both success paths use request code 60234, the code
                    // ReceiverSelectResultListener checks.
                    WeShopOrderSubmitView.getActivity(parent.orderView).startActivityForResult(intent, 60234);
                }
                else
                {
                    Intent intent = new Intent(WeShopOrderSubmitView.getActivity(parent.orderView), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.type = 200003;
                    intent.putExtra("buyok", true);
                    intent.putExtra("toUID", WeShopOrderSubmitView.getOrderInfo(parent.orderView).sellers.get(0).userUid);
                    intent.putExtra("ActionItem", actionItem);
                    WeShopOrderSubmitView.getActivity(parent.orderView).startActivityForResult(intent, 60234);
                }
            }
            else
            {
                // Posted to the UI handler so the error message is shown on the UI thread.
                WeShopOrderSubmitView.getUiHandler(parent.orderView).post(new SubmitErrorRunnable(this, result));
            }
        }
        catch (Exception e)
        {
            WeShopOrderSubmitView.getProgressDialog(parent.orderView).dismiss();
            e.printStackTrace();
            ActionLauncher.showStatusMessage(WeShopOrderSubmitView.getActivity(parent.orderView), WeShopOrderSubmitView.getActivity(parent.orderView).getString(R.string.network_error), null);
        }
    }
}
