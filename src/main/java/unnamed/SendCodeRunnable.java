package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable
    implements Runnable
{

    SendCodeRunnable(SendCodeClickListener sendcodeclicklistener)
    {
        listener = sendcodeclicklistener;
    }

    /**
     * Runs off the UI thread, since it makes the send-code request. The phone number is
     * URL-encoded as UTF-8.
     */
    public final void run()
    {
        try
        {
            BaseActivity baseactivity = WeShopLoginView.getActivity(listener.view);
            String s = WeShopLoginView.getPhoneInput(listener.view).getText().toString();
            StringBuilder stringbuilder = new StringBuilder();
            String s1 = AppConfig.getServerUrl(baseactivity, "");
            StringBuilder stringbuilder1 = stringbuilder.append(s1).append("/weshop/login/WsUserLoginSendPhoneCode.");
            String s2 = AppConfig.pageExtension;
            String s3 = stringbuilder1.append(s2).append("?phone=").append(URLEncoder.encode(s, "UTF-8")).append(AppConfig.getCommonParams(baseactivity)).toString();
            StatusResult statusresult = new StatusResult(HttpClient.request(baseactivity, s3, 0, true, false).optJSONObject("StatusInfo"));
            // Only a failure is reported. On success the user sees only the countdown.
            if(!statusresult.success)
                WeShopLoginView.getHandler(listener.view).post(new SendCodeResultRunnable(this, statusresult));
        }
        catch(Exception exception)
        {
            // An exception is logged and shown as the network error; the countdown still runs.
            exception.printStackTrace();
            StatusResult failed = new StatusResult(null);
            failed.message = WeShopLoginView.getActivity(listener.view).getString(R.string.network_error);
            WeShopLoginView.getHandler(listener.view).post(new SendCodeResultRunnable(this, failed));
        }
    }

    final SendCodeClickListener listener;
}
