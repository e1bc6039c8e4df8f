/*
 * Shows a short toast with the status message of a failed login result, using the activity of the
 * login view that the login task came from.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.WeShopLoginView;

final class LoginFailureRunnable
    implements Runnable
{

    LoginFailureRunnable(LoginRunnable runnable, LoginResult loginResult)
    {
        task = runnable;
        response = loginResult;
    }

    public final void run()
    {
        Toast.makeText(WeShopLoginView.getActivity(task.listener.view), response.status.message, Toast.LENGTH_SHORT).show();
    }

    private LoginRunnable task;
    private LoginResult response;
}
