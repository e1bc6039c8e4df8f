/*
 * Performs a phone-and-code login. It reads the phone and SMS code fields, requests the login page
 * on the configured server, and wraps the reply in a LoginResult. It then posts
 * LoginSuccessRunnable or LoginFailureRunnable to the login view's handler.
 */
package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable
    implements Runnable
{

    LoginRunnable(PhoneLoginClickListener clickListener)
    {
        listener = clickListener;
    }

    public final void run()
    {
        try
        {
            BaseActivity baseActivity = WeShopLoginView.getActivity(listener.view);
            String phoneNumber = WeShopLoginView.getPhoneInput(listener.view).getText().toString();
            String smsCode = WeShopLoginView.getCodeInput(listener.view).getText().toString();
            // Both inputs are URL-encoded as UTF-8, so "+86 1" becomes "%2B86+1" and cannot break
            // the query. The common parameters are appended last.
            String url = (new StringBuilder()).append(AppConfig.getServerUrl(baseActivity, "")).append("/weshop/login/WsUserLoginByPhone.").append(AppConfig.pageExtension).append("?phone=").append(URLEncoder.encode(phoneNumber, "UTF-8")).append("&code=").append(URLEncoder.encode(smsCode, "UTF-8")).append(AppConfig.getCommonParams(baseActivity)).toString();
            LoginResult loginResult = new LoginResult(HttpClient.request(baseActivity, url, 0, true, false));
            if(loginResult.status.success)
            {
                // The user info is stored before the success runnable is posted, so it is already
                // set when the login screen closes.
                MyApplication.userInfo = loginResult.userInfo;
                WeShopLoginView.getHandler(listener.view).post(new LoginSuccessRunnable(this, loginResult));
            } else
            {
                WeShopLoginView.getHandler(listener.view).post(new LoginFailureRunnable(this, loginResult));
            }
        }
        catch(Exception e)
        {
            // An exception is logged, and the user sees the network error.
            e.printStackTrace();
            // An exception from encoding, the request or parsing produces a result built from an
            // empty JSON object. Only its status message is then set, to the network error text.
            LoginResult failed = new LoginResult(new org.json.JSONObject());
            failed.status.message = WeShopLoginView.getActivity(listener.view).getString(R.string.network_error);
            WeShopLoginView.getHandler(listener.view).post(new LoginFailureRunnable(this, failed));
        }
    }

    final PhoneLoginClickListener listener;
}
