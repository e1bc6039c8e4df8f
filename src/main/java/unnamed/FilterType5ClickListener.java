/*
 * On click, builds a my-orders action with the filter parameter FilterType=5, records that action
 * type on the user info view, then starts a MyOrderTask for the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * OnClickListener that runs a filtered request when it's clicked.
 */
public final class FilterType5ClickListener implements View.OnClickListener {
    /**
     * User Info View.
     */
    private WeShopUserInfoView userInfoView;

    public FilterType5ClickListener(final WeShopUserInfoView view) {
        this.userInfoView = view;
    }

    @Override
    public void onClick(final View view) {
        ActionItem action = new ActionItem();
        action.type = ActionItem.TYPE_MY_ORDERS;
        WeShopUserInfoView.setActionType(userInfoView, ActionItem.TYPE_MY_ORDERS);
        action.actionParam = "FilterType=5";
        // A new task is built and run on every click, with the same fixed arguments as the other
        // filter listeners.
        new MyOrderTask(WeShopUserInfoView.getActivity(userInfoView), action, 1, null, null, null).execute();
    }
}
