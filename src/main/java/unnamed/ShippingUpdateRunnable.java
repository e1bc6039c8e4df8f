/*
 * Posted by ShippingRecalcRunnable to apply a recalculated result to the order submit view. On
 * success it applies the whole result, then updates the coupon and price values separately; each
 * update switches the current info, stores the parsed value, recomputes the total and rewrites the
 * total label. On failure it only shows the status message. All reads and writes go through static
 * accessors on WeShopOrderSubmitView, so the current info, stored values and total live there.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

/**
 * Runnable that applies a PriceResult to the submit view reached through outer.parent.orderView.
 */
final class ShippingUpdateRunnable
  implements Runnable
{
  private ShippingRecalcRunnable outer;
  private PriceResult result;

  ShippingUpdateRunnable(ShippingRecalcRunnable parent, PriceResult result)
  {
    this.outer = parent;
    this.result = result;
  }

  public final void run()
  {
    // On failure only the status message is shown and no totals change.
    if (this.result.status.success)
    {
      // Runs before the coupon and price steps, so those steps work on the view state that
      // applyResult leaves.
      WeShopOrderSubmitView.applyResult(this.outer.parent.orderView, this.result);

      // The coupon is applied only with a positive count and a non-empty value; Double.parseDouble
      // throws NumberFormatException on non-numeric text.
      if ((this.result.coupon.count > 0) && (this.result.coupon.info != null) && (this.result.coupon.info.value != null) && (!this.result.coupon.info.value.equals("")))
      {
        // The current info switches to the coupon entry first, and the parsed coupon value is
        // stored before the total is recomputed from it.
        WeShopOrderSubmitView.setCurrentInfo(this.outer.parent.orderView, WeShopOrderSubmitView.getCouponInfo(this.outer.parent.orderView));
        WeShopOrderSubmitView.setCouponValue(this.outer.parent.orderView, Double.parseDouble(this.result.coupon.info.value));

        // The total is recalculated before the label is set, so it shows the new total, e.g. 12.5
        // → symbol + "12.50".
        WeShopOrderSubmitView.updateTotal(this.outer.parent.orderView, WeShopOrderSubmitView.getCouponInfo(this.outer.parent.orderView));
        WeShopOrderSubmitView.getTotalPriceText(this.outer.parent.orderView).setText(WeShopOrderSubmitView.getCurrencySymbol(this.outer.parent.orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(this.outer.parent.orderView)));
      }

      // Runs after the coupon step, so when both apply the price total sets the label last.
      if ((this.result.price != null) && (this.result.price.info != null) && (!this.result.price.info.value.equals("")))
      {
        // Same sequence as the coupon branch, but with the price entry. For example, a value of
        // "30" stores 30.0, and the total is then rebuilt and printed with two decimals.
        WeShopOrderSubmitView.setCurrentInfo(this.outer.parent.orderView, WeShopOrderSubmitView.getPriceInfo(this.outer.parent.orderView));
        WeShopOrderSubmitView.setPriceValue(this.outer.parent.orderView, Double.parseDouble(this.result.price.info.value));
        WeShopOrderSubmitView.updateTotal(this.outer.parent.orderView, WeShopOrderSubmitView.getPriceInfo(this.outer.parent.orderView));
        WeShopOrderSubmitView.getTotalPriceText(this.outer.parent.orderView).setText(WeShopOrderSubmitView.getCurrencySymbol(this.outer.parent.orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(this.outer.parent.orderView)));
      }
    }
    else
    {
      // The message is shown with the submit view's activity; the stored values and the label are
      // left as they were.
      WeShopOrderSubmitView.showMessage(this.outer.parent.orderView, WeShopOrderSubmitView.getActivity(this.outer.parent.orderView), this.result.status.message);
    }
  }
}
