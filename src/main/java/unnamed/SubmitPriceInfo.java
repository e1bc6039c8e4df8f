/*
 * Holds a price text and a coupon text for the submit view.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class SubmitPriceInfo
{
  public String priceText;
  public String couponText;

  public SubmitPriceInfo(WeShopOrderSubmitView view)
  {
  }
}
