/*
 * Click handler bound to an order cart view; it reaches the activity and the cart info through the
 * view's static accessors.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class OrderCartActionListener
    implements android.view.View.OnClickListener
{

    public OrderCartActionListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    public final void onClick(View v)
    {
        // Opens the cart info's own action. The clicked view is not used.
        ActionLauncher.launch(WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getCartInfo(view).action, null);
    }

    private WeShopOrderCartView view;
}
