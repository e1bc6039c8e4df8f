/*
 * Opens the order list with the filter parameter FilterType=6 through MyOrderTask. The action type
 * is recorded as TYPE_MY_ORDERS first, so UserInfoActivityResultHandler reloads the orders when a
 * later result with request code 60234 arrives.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

//筛选点击事件
public final class UserInfoFilterClickListener implements View.OnClickListener {
    public UserInfoFilterClickListener(WeShopUserInfoView userInfoView) {
        this.view = userInfoView;
    }

    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionItem.TYPE_MY_ORDERS;

        WeShopUserInfoView.setActionType(view, ActionItem.TYPE_MY_ORDERS);
        actionItem.actionParam = "FilterType=6";


        new MyOrderTask(WeShopUserInfoView.getActivity(view), actionItem, 1, null, null, null).execute();

    }

    private WeShopUserInfoView view;

}
