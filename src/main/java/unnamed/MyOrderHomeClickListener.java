/*
 * A click handler that returns to the main activity. CLEAR_TOP together with SINGLE_TOP finishes
 * the activities above an existing main instance and delivers the intent to that instance instead
 * of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.main;
import cn.zhui.client3660921.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener
    implements android.view.View.OnClickListener
{

    public MyOrderHomeClickListener(WeShopMyOrderView view)
    {
        orderView = view;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags has to come after setFlags, because setFlags replaces every flag already set.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }

    private WeShopMyOrderView orderView;
}
