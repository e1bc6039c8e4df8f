/*
 * Runs a once-per-second countdown on a background thread and shows it on the send-code button of
 * a login view. The button is disabled before the task starts, its text shows the seconds left on
 * each progress update, and it gets its normal label back and is re-enabled when the count ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{

    CountdownTask(WeShopLoginView loginView)
    {
        super();
        view = loginView;
    }

    protected final Object doInBackground(Object args[])
    {
        return countdown((Integer[])args);
    }

    protected final void onPostExecute(Object result)
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(true);
        WeShopLoginView.getSendCodeButton(view).setText(R.string.send_code);
    }

    protected final void onProgressUpdate(Object args[])
    {
        Integer remaining[] = (Integer[])args;
        String template = WeShopLoginView.getActivity(view).getString(R.string.send_code_countdown);
        String secondsText = String.valueOf(remaining[0]);
        // Each "#" in the countdown template is replaced by the number of seconds left.
        WeShopLoginView.getSendCodeButton(view).setText(template.replace("#", secondsText));
    }

    protected final void onPreExecute()
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(false);
    }

    private Void countdown(Integer remaining[])
    {
        // Counts down to zero inclusive, so a start of 60 publishes 61 updates and takes about 61
        // seconds.
        for(int i = remaining[0].intValue(); i >= 0; i--)
        {
            publishProgress(new Integer[] {
                Integer.valueOf(i)
            });
            try
            {
                Thread.sleep(1000L);
            }
            catch(InterruptedException e)
            {
                // An interrupt is logged and the loop goes on, so the countdown is not cut short.
                e.printStackTrace();
            }
        }

        return null;
    }

    private WeShopLoginView view;
}
