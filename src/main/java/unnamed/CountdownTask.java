package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3660921.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{

    CountdownTask(WeShopLoginView weshoploginview)
    {
        super();
        view = weshoploginview;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return countdown((Integer[])aobj);
    }

    protected final void onPostExecute(Object obj)
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(true);
        WeShopLoginView.getSendCodeButton(view).setText(0x7f0701be);
    }

    /**
     * Puts the seconds left in place of "#" in the label.
     */
    protected final void onProgressUpdate(Object aobj[])
    {
        Integer ainteger[] = (Integer[])aobj;
        String s = WeShopLoginView.getActivity(view).getString(0x7f0701a9);
        String s1 = String.valueOf(ainteger[0]);
        WeShopLoginView.getSendCodeButton(view).setText(s.replace("#", s1));
    }

    /**
     * The send-code button stays disabled until the countdown ends.
     */
    protected final void onPreExecute()
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(false);
    }

    private Void countdown(Integer ainteger[])
    {
        // Only the first parameter is read. The loop includes 0, so 60 publishes 61 values over
        // about 61 seconds.
        for(int i = ainteger[0].intValue(); i >= 0; i--)
        {
            publishProgress(new Integer[] {
                Integer.valueOf(i)
            });
            try
            {
                Thread.sleep(1000L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }

        return null;
    }

    private WeShopLoginView view;
}
