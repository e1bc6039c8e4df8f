package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * OnClickListener that runs a filtered request when it's clicked.
 */
public final class FilterType3ClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public FilterType3ClickListener(final WeShopUserInfoView view) {
        this.userInfoView = view;
    }

    @Override
    public void onClick(final View view) {
        ActionItem action = new ActionItem();
        action.type = ActionItem.TYPE_MY_ORDERS;
        WeShopUserInfoView.setActionType(userInfoView, ActionItem.TYPE_MY_ORDERS);
        // Only this filter string differs between the FilterType listeners. The order type and the
        // task setup are the same in each.
        action.actionParam = "FilterType=3";
        new MyOrderTask(WeShopUserInfoView.getActivity(userInfoView), action, 1, null, null, null).execute();
    }
}
