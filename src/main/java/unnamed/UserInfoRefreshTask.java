/*
 * Refetches user info on the worker thread that UserInfoActivityResultHandler starts. A successful
 * reply is posted to the UI handler as a UserInfoApplyTask. A failed status is dropped, and
 * exceptions are only printed.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopUserInfoView;

//信息刷新
public final class UserInfoRefreshTask implements Runnable {
    /**
     * Package-visible so UserInfoApplyTask can reach the view through this handler.
     */
    final UserInfoActivityResultHandler handler;

    public UserInfoRefreshTask(UserInfoActivityResultHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        try {
            final UserInfoResult response = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(this.handler.view));

            if (response.status.success) {
                WeShopUserInfoView.getUiHandler(this.handler.view).post(new UserInfoApplyTask(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
