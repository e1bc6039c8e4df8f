package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * OnClickListener that launches action 241 from the user info view.
 */
public final class UserInfoRequestClickListener implements View.OnClickListener {
    /**
     * The user info view.
     */
    private WeShopUserInfoView userInfoView;

    public UserInfoRequestClickListener(final WeShopUserInfoView view) {
        this.userInfoView = view;
    }

    @Override
    public void onClick(final View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 241;
        // The view records 241 before the launch. Keep this value equal to the action type.
        WeShopUserInfoView.setActionType(userInfoView, 241);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(userInfoView), actionItem, null);
    }
}
