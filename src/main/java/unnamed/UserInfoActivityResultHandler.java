/*
 * Handles results of screens opened from the user info page with request code 60234. Result 10099
 * with isFromUserInfo set closes this screen. Then, for any result code, the action type the click
 * listeners recorded decides the follow-up. TYPE_MY_ORDERS reloads the orders, and TYPE_USER_PAGE
 * refetches user info through UserInfoRefreshTask.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class UserInfoActivityResultHandler implements ActivityResultListener {
    final WeShopUserInfoView view;

    public UserInfoActivityResultHandler(WeShopUserInfoView userInfoView) {
        this.view = userInfoView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234) {
            if (resultCode == 10099) {
                if (data != null) {

                    if (data.getBooleanExtra("isFromUserInfo", false))
                        WeShopUserInfoView.getActivity(view).finish();
                }
            }

            if (WeShopUserInfoView.getActionType(view) == ActionItem.TYPE_MY_ORDERS)
                WeShopUserInfoView.refreshOrders(view);

            if (WeShopUserInfoView.getActionType(view) == ActionItem.TYPE_USER_PAGE) {
                new Thread(new UserInfoRefreshTask(this)).start();
            }
        }
    }

}
