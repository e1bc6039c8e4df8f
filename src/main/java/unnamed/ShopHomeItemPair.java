/*
 * One row of the shop home grid: a left product and a right product that may be null.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopShopHomeView;

/**
 * 一行中的两个商品
 *
 */
public final class ShopHomeItemPair {
    public ShopItem first;
    public ShopItem second;

    public ShopHomeItemPair(WeShopShopHomeView view) {
    }
}
