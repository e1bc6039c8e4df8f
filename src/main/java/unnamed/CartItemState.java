/*
 * Holds one cart row's selection: a checked flag, a type and the chosen option id.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class CartItemState {
    public boolean checked = false;
    public int type;
    public int selectedId = -1;

    public CartItemState(WeShopOrderCartView view) {}
}
