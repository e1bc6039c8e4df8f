/*
 * Click handler for submitting the cart. With a receiver set, it shows the progress dialog and
 * posts OrderCartSubmitPrepareRunnable to the UI handler. Without a receiver, it shows a message
 * and submits nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class OrderCartSubmitClickListener
    implements android.view.View.OnClickListener
{

    public OrderCartSubmitClickListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    public final void onClick(View v)
    {
        if(WeShopOrderCartView.getCartInfo(view).receiver != null)
        {
            WeShopOrderCartView.getProgressDialog(view).show();
            WeShopOrderCartView.getUiHandler(view).post(new OrderCartSubmitPrepareRunnable(this));
        } else
        {
            WeShopOrderCartView.showMessage(view, WeShopOrderCartView.getActivity(view), "\u8BF7\u586B\u5199\u6536\u8D27\u5730\u5740\uFF01");
        }
    }

    final WeShopOrderCartView view;
}
