/*
 * Runs on the UI thread, posted by UserInfoRefreshTask with a successful user info reply. It
 * stores the new user data in the view. The shop section is shown only when both the data and its
 * shop are present, passing the shop and its detail to showShop; otherwise the section is hidden.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

final class UserInfoApplyTask implements Runnable {
    private UserInfoRefreshTask task;
    private UserInfoResult result;

    UserInfoApplyTask(UserInfoRefreshTask task, UserInfoResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        WeShopUserInfoView.setUserData(task.handler.view, this.result.userData);

        if (WeShopUserInfoView.getUserData(task.handler.view) == null
                || WeShopUserInfoView.getUserData(task.handler.view).shop == null) {
            WeShopUserInfoView.getShopLayout(task.handler.view).setVisibility(View.GONE);
        } else {
            WeShopUserInfoView.getShopLayout(task.handler.view).setVisibility(View.VISIBLE);
            task.handler.view.showShop(WeShopUserInfoView.getUserData(task.handler.view).shop, WeShopUserInfoView.getUserData(task.handler.view).shop.detail);
        }
    }

}
