/*
 * Fetches the user's order counts on a worker thread and hands them to the UI thread. It builds
 * the request URL from AppConfig's server address, page extension and common query parameters,
 * then parses the JSON reply into an OrderCountResult. On success it posts an OrderCountUpdater
 * through the view's UI handler; otherwise it reports the server message through
 * WeShopUserInfoView.showError.
 */
package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopUserInfoView;

import org.json.JSONObject;

//订单计数load
public final class OrderCountLoader implements Runnable {

    public OrderCountLoader(WeShopUserInfoView userInfoView) {
        this.view = userInfoView;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopUserInfoView.getActivity(view);
            String url = new StringBuilder()
                    .append(AppConfig.getServerUrl(activity, "") + "/weshop/order/wsordernumber." + AppConfig.pageExtension + "?" +
                            AppConfig.getCommonParams(activity))
                    .toString();
            JSONObject json = HttpClient.request(activity, url, 0,
                    true, false);
            OrderCountResult orderCountResult = new OrderCountResult(
                    json);

            if (orderCountResult.status.success) {
                WeShopUserInfoView.getUiHandler(view).post(new OrderCountUpdater(this, orderCountResult));

            } else {
                WeShopUserInfoView.showError(view,
                        WeShopUserInfoView.getActivity(view), orderCountResult.status.message);

            }

        } catch (Exception e) {
            // Exceptions are only printed, so no update is posted for this run.
            e.printStackTrace();
        }
    }

    /**
     * Package-visible so OrderCountUpdater can reach the same view.
     */
    final WeShopUserInfoView view;

}
