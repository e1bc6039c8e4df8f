/*
 * Checks the phone field. For an entry of exactly 11 characters, it starts the code request on a
 * new thread together with a 60-second CountdownTask on the send-code button. Any other length,
 * including empty, only shows a long toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

public final class SendCodeClickListener
    implements View.OnClickListener
{

    public SendCodeClickListener(WeShopLoginView loginView)
    {
        view = loginView;
    }

    public final void onClick(View v)
    {
        // Only the length is checked, not the characters: a 10-character entry gives
        // phone_invalid, and any 11 characters pass.
        if(WeShopLoginView.getPhoneInput(view).getText().length() == 0)
            Toast.makeText(WeShopLoginView.getActivity(view), R.string.phone_empty, Toast.LENGTH_LONG).show();
        else
        if(WeShopLoginView.getPhoneInput(view).getText().length() != 11)
            Toast.makeText(WeShopLoginView.getActivity(view), R.string.phone_invalid, Toast.LENGTH_LONG).show();
        else
        {
            (new Thread(new SendCodeRunnable(this))).start();
            CountdownTask countdownTask = new CountdownTask(view);
            Integer seconds[] = new Integer[1];
            seconds[0] = Integer.valueOf(60);
            // on its own thread: the shared serial one would hold every other task back for the minute
            countdownTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, seconds);
        }
    }

    final WeShopLoginView view;
}
