/*
 * Wires the login view's phone-login button to a new LoginRunnable thread built from this
 * listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopLoginView;

public final class PhoneLoginClickListener
    implements View.OnClickListener
{

    public PhoneLoginClickListener(WeShopLoginView loginView)
    {
        view = loginView;
    }

    public final void onClick(View v)
    {
        // The keyboard is hidden first. Login then runs on a new thread because it makes a
        // request.
        WeShopLoginView.getInputMethodManager(view).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(view).getWindowToken(), 0);
        (new Thread(new LoginRunnable(this))).start();
    }

    /**
     * Package-visible, since LoginRunnable is built from this listener and not from the view.
     */
    final WeShopLoginView view;
}
