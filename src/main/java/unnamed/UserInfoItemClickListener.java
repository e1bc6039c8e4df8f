/*
 * Launches the action type given at construction through ActionLauncher. It first records that
 * type on the view, so UserInfoActivityResultHandler can choose the matching follow-up when a
 * result arrives.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class UserInfoItemClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private int type;

    public UserInfoItemClickListener(WeShopUserInfoView userInfoView, int actionType) {
        this.view = userInfoView;
        this.type = actionType;
    }

    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = type;

        WeShopUserInfoView.setActionType(view, type);

        ActionLauncher.launch(WeShopUserInfoView.getActivity(view), actionItem, null);

    }

}
