package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable
    implements Runnable
{

    LoginRunnable(PhoneLoginClickListener loginclicklistener2)
    {
        listener = loginclicklistener2;
    }

    /**
     * Sends the phone and code, URL-encoded as UTF-8, to the phone login endpoint.
     */
    public final void run()
    {
        try
        {
            BaseActivity baseactivity = WeShopLoginView.getActivity(listener.view);
            String s = WeShopLoginView.getPhoneInput(listener.view).getText().toString();
            String s1 = WeShopLoginView.getCodeInput(listener.view).getText().toString();
            String s2 = (new StringBuilder()).append(AppConfig.getServerUrl(baseactivity, "")).append("/weshop/login/WsUserLoginByPhone.").append(AppConfig.pageExtension).append("?phone=").append(URLEncoder.encode(s, "UTF-8")).append("&code=").append(URLEncoder.encode(s1, "UTF-8")).append(AppConfig.getCommonParams(baseactivity)).toString();
            LoginResult loginresult = new LoginResult(HttpClient.request(baseactivity, s2, 0, true, false));
            if(loginresult.status.success)
            {
                // The user info is stored before the success runnable is posted, so it is in place
                // before the activity finishes.
                MyApplication.userInfo = loginresult.userInfo;
                WeShopLoginView.getHandler(listener.view).post(new LoginSuccessRunnable(this, loginresult));
            } else
            {
                WeShopLoginView.getHandler(listener.view).post(new LoginFailureRunnable(this, loginresult));
            }
        }
        catch(Exception exception)
        {
            // An exception is logged, and the user sees the network error.
            exception.printStackTrace();
            LoginResult failed = new LoginResult(new org.json.JSONObject());
            failed.status.message = WeShopLoginView.getActivity(listener.view).getString(R.string.network_error);
            WeShopLoginView.getHandler(listener.view).post(new LoginFailureRunnable(this, failed));
        }
    }

    final PhoneLoginClickListener listener;
}
