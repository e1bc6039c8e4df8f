package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.WeShopLoginView;

final class LoginSuccessRunnable
    implements Runnable
{

    LoginSuccessRunnable(LoginRunnable loginrunnable, LoginResult loginresult)
    {
        task = loginrunnable;
        response = loginresult;
    }

    /**
     * Shows the server's message briefly, then closes the login activity.
     */
    public final void run()
    {
        Toast.makeText(WeShopLoginView.getActivity(task.listener.view), response.status.message, 0).show();
        WeShopLoginView.getActivity(task.listener.view).finish();
    }

    private LoginRunnable task;
    private LoginResult response;
}
