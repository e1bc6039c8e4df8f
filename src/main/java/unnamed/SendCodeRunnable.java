/*
 * Requests an SMS code for the entered phone number from the configured server and reads the
 * StatusInfo object of the reply. Only a failed status or an exception is reported, through
 * SendCodeResultRunnable on the login view's handler; success posts nothing.
 */
package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable
    implements Runnable
{

    SendCodeRunnable(SendCodeClickListener clickListener)
    {
        listener = clickListener;
    }

    public final void run()
    {
        try
        {
            BaseActivity baseActivity = WeShopLoginView.getActivity(listener.view);
            String phoneNumber = WeShopLoginView.getPhoneInput(listener.view).getText().toString();
            // The phone number is URL-encoded as UTF-8 before it goes into the query, and the
            // common parameters follow it.
            String url = (new StringBuilder()).append(AppConfig.getServerUrl(baseActivity, "")).append("/weshop/login/WsUserLoginSendPhoneCode.").append(AppConfig.pageExtension).append("?phone=").append(URLEncoder.encode(phoneNumber, "UTF-8")).append(AppConfig.getCommonParams(baseActivity)).toString();
            StatusResult status = new StatusResult(HttpClient.request(baseActivity, url, 0, true, false).optJSONObject("StatusInfo"));
            // Nothing is posted on success, since the countdown started by the click already runs
            // on the button.
            if(!status.success)
                WeShopLoginView.getHandler(listener.view).post(new SendCodeResultRunnable(this, status));
        }
        catch(Exception e)
        {
            // An exception is logged and shown as the network error; the countdown still runs.
            e.printStackTrace();
            StatusResult failed = new StatusResult(null);
            failed.message = WeShopLoginView.getActivity(listener.view).getString(R.string.network_error);
            WeShopLoginView.getHandler(listener.view).post(new SendCodeResultRunnable(this, failed));
        }
    }

    final SendCodeClickListener listener;
}
