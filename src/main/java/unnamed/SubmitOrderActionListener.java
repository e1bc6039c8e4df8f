/*
 * On a click, launches the action of the submit view's order info. The activity and order info are
 * fetched at click time, so the action used is whatever the view holds at that moment.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

/**
 * Launches the action carried by the order info of the submit view.
 */
public final class SubmitOrderActionListener implements View.OnClickListener{

    private WeShopOrderSubmitView submitView;
    
    public SubmitOrderActionListener(WeShopOrderSubmitView submitView){
        this.submitView = submitView;
    }
    
    @Override
    public void onClick(View v) {
        ActionLauncher.launch(WeShopOrderSubmitView.getActivity(submitView),
                WeShopOrderSubmitView.getOrderInfo(submitView).action, null);
    }
}
