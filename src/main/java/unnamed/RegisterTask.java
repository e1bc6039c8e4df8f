/*
 * Registers a device account with the server in the background and, on success, stores the
 * returned credentials and starts the main screen. doInBackground parses the response into a
 * RegisterResult and records success and title in fields, which onPostExecute reads instead of its
 * argument.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.main;

public final class RegisterTask extends AsyncTask {
    private boolean success = false;
    Context context;
    RegisterResult result;
    private String title;

    public RegisterTask(Context context) {
        this.context = context;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            Context requestContext = this.context;
            // The URL joins the server base, the registration page with the configured extension,
            // the app name as DevName, and the common parameters.
            String url = AppConfig.getServerUrl(requestContext, "") + "/passport/UserRegAuto." + AppConfig.pageExtension + "?DevName=" + requestContext.getString(R.string.app_name) + AppConfig.getCommonParams(requestContext);
            this.result = new RegisterResult(HttpClient.request(requestContext, url, 0, false, true));
            this.success = this.result.status.success;
            this.title = this.result.status.title;
            return this.success;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    protected final void onPostExecute(Object outcome) {
        if (this.success) {
            AppConfig.loginStr = this.result.token;
            MyApplication.isLoggedIn = true;
            String password = this.result.password;
            // The credentials dialog appears only when the app_pusher_id string is empty.
            if (this.context.getString(R.string.app_pusher_id).equals("")) {
                new AlertDialog.Builder(this.context).setIcon(R.drawable.dialog_icon).setTitle(this.title).setMessage(this.context.getString(R.string.username_form_title) + "：\n\n" + this.context.getString(R.string.prompt_username) + "：" + this.result.username + this.context.getString(R.string.prompt_password) + "：" + password + "\n\n" + this.context.getString(R.string.setting_loginpassord)).show();
            }

            SharedPreferences.Editor editor = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("loginstr", this.result.token);
            editor.putString("username", this.result.username);
            editor.putString("password", password);
            // commit writes synchronously, so the saved login is in place before the main screen
            // starts.
            editor.commit();
            main.registered = true;
            ApiClient.logDebug("ZhuiDebug", "reg success");
            main.startMain(this.context);
            main.getLatch().countDown();
            ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
        } else if (this.result != null) {
            main.getHandler().post(new RegisterErrorRunnable(this));
        }

        super.onPostExecute(outcome);
    }
}
