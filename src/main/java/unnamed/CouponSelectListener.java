/*
 * Handles a pick in the coupon list dialog by recomputing the order total. The total comes from
 * the chosen coupon's type, the item's unit price and buy count, the freight and the promotion
 * discount, all read from the submit view. Type 1 subtracts the amount only above a threshold.
 * Type 3 subtracts it with a floor of zero. Type 0 clears the coupon and opens code entry. The
 * coupon id stored on the view is what order submission later reads, with -1 meaning no coupon.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class CouponSelectListener implements AdapterView.OnItemClickListener
{
    private WeShopOrderSubmitView orderView;
    private Dialog dialog;

    /**
     * 优惠券选择监听器构造器
     *
     * @param view   订单提交动作弹出页部件视图
     * @param dialog 弹出窗口
     */
    public CouponSelectListener(WeShopOrderSubmitView view, Dialog dialog)
    {
        orderView = view;
        this.dialog = dialog;
    }

    /**
     * 选项点击事件 (Callback method to be invoked when an item in this AdapterView has been clicked.)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is used directly as an index into the order info's coupon list, so the list
        // shown in the dialog must match that list's order and size.
        if (WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).type == 1)
        {
            WeShopOrderSubmitView.getCouponText(orderView).setText(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value + WeShopOrderSubmitView.getActivity(orderView).getResources().getString(R.string.coupon_balance));
            WeShopOrderSubmitView.getCouponCodeView(orderView).setVisibility(View.GONE);
            // Subtotal is unit price times buy count, and the amount comes off only when the
            // subtotal is strictly above the threshold. For example, 10.00 × 3 = 30 against
            // threshold 20, amount 5 and freight 8 gives 33, while a subtotal of exactly 20 keeps
            // the full 28.
            if (Double.parseDouble(WeShopOrderSubmitView.getItemInfo(orderView).price.value) * WeShopOrderSubmitView.getItemInfo(orderView).buyCount > Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).threshold.value))
            {
                WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(orderView).price.value) * WeShopOrderSubmitView.getItemInfo(orderView).buyCount - Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value) + WeShopOrderSubmitView.getFreight(orderView));
            }
            else
            {
                WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(orderView).price.value) * WeShopOrderSubmitView.getItemInfo(orderView).buyCount + WeShopOrderSubmitView.getFreight(orderView));
            }
            WeShopOrderSubmitView.setCouponId(orderView, WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).id);
        }
        else if (WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).type == 3)
        {
            WeShopOrderSubmitView.getCouponText(orderView).setText(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value + WeShopOrderSubmitView.getActivity(orderView).getResources().getString(R.string.coupon_deduction));
            WeShopOrderSubmitView.getCouponCodeView(orderView).setVisibility(View.GONE);
            WeShopOrderSubmitView.setCouponId(orderView, WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).id);
            // The amount is compared with subtotal plus freight, and a larger amount clamps the
            // total to 0. For example, amount 50 against 30 + 8 gives 0, while amount 10 gives 28.
            if (Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value) > Double.parseDouble(WeShopOrderSubmitView.getItemInfo(orderView).price.value) * WeShopOrderSubmitView.getItemInfo(orderView).buyCount + WeShopOrderSubmitView.getFreight(orderView))
            {
                WeShopOrderSubmitView.setTotalPrice(orderView, 0.0);
            }
            else
            {
                WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(orderView).price.value) * WeShopOrderSubmitView.getItemInfo(orderView).buyCount - Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value) + WeShopOrderSubmitView.getFreight(orderView));
            }
        }
        else if (WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).type == 0)
        {
            WeShopOrderSubmitView.getCouponText(orderView).setText(WeShopOrderSubmitView.getActivity(orderView).getResources().getString(R.string.coupon_change));
            WeShopOrderSubmitView.getCouponCodeView(orderView).setVisibility(View.VISIBLE);
            orderView.showCouponCodeInput(orderView.activity, WeShopOrderSubmitView.getCouponCodeView(orderView));
            // No coupon amount is used on this path; the total falls back to subtotal minus the
            // promotion discount plus freight, and the id -1 makes submission leave out the coupon
            // parameter.
            WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(orderView).price.value) * WeShopOrderSubmitView.getItemInfo(orderView).buyCount - WeShopOrderSubmitView.getDiscount(orderView) + WeShopOrderSubmitView.getFreight(orderView));
            WeShopOrderSubmitView.setCouponId(orderView, -1);
        }
        // The dialog closes on every pick; a type other than 0, 1 or 3 changes nothing above, so
        // the line below reprints the previous total.
        dialog.dismiss();
        // %.2f rounds to two decimals after the currency symbol, e.g. 33.0 shows as 33.00.
        WeShopOrderSubmitView.getTotalPriceText(orderView).setText(WeShopOrderSubmitView.getCurrencySymbol(orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(orderView)));
    }
}
