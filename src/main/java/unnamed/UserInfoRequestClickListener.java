package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * OnClickListener that launches the phone login from the user info view.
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
        actionItem.type = ActionItem.TYPE_PHONE_LOGIN;
        // The view records the type before the launch. Keep this value equal to the action type.
        WeShopUserInfoView.setActionType(userInfoView, ActionItem.TYPE_PHONE_LOGIN);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(userInfoView), actionItem, null);
    }
}
