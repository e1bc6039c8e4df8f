/*
 * After a successful login, shows the server's status message in a short toast and then finishes
 * the login activity. The toast is made first so that it uses the activity before it finishes.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.WeShopLoginView;

final class LoginSuccessRunnable
    implements Runnable
{

    LoginSuccessRunnable(LoginRunnable runnable, LoginResult loginResult)
    {
        task = runnable;
        response = loginResult;
    }

    public final void run()
    {
        Toast.makeText(WeShopLoginView.getActivity(task.listener.view), response.status.message, Toast.LENGTH_SHORT).show();
        WeShopLoginView.getActivity(task.listener.view).finish();
    }

    private LoginRunnable task;
    private LoginResult response;
}
