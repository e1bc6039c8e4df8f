/*
 * Splits a total (params[0]) into steps of size |params[1]| on a background thread, publishing one
 * update per step about every 10 ms. On the UI thread, each update works out that step's amount,
 * with the sign of params[1], and passes it to the view's setProgress.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * AsyncTask that feeds stepwise progress to a {@link WeShopUserInfoView}.
 */
public final class ProgressUpdateTask extends AsyncTask<Integer, Integer, Void> {
    /**
     * The user info view.
     */
    private WeShopUserInfoView userInfoView;

    ProgressUpdateTask(final WeShopUserInfoView view) {
        this.userInfoView = view;
    }

    @Override
    protected Void doInBackground(final Integer... params) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // The step count is the ceiling of the total over the step size: total 25 and step -10
        // give 2 full steps, plus 1 for the remainder, so 3.
        int count = params[0] / Math.abs(params[1]);
        if ((params[0] % Math.abs(params[1])) != 0) { //剩下的
            count++;
        }

        for (int i = 0; i < count; i++) {
            publishProgress(new Integer[] {params[0], params[1], i + 1});

            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(final Integer... values) {
        int covered = Math.abs(values[1]) * values[2];
        int leftover = values[0] - covered;

        // Each step gives the full step size until the steps cover the total, then only what is
        // left: for total 25, step -10, step 3 covers 30, leftover is -5, so amount is -(10 - 5) =
        // -5.
        int amount = 0;
        if (values[1] < 0) {
            if (leftover > 0) {
                amount = values[1];
            } else {
                amount = -(Math.abs(values[1]) - (Math.abs(leftover)));
            }
        } else {
            if (leftover > 0) {
                amount = values[1];
            } else {
                amount = Math.abs(values[1]) - (Math.abs(leftover));
            }
        }

        WeShopUserInfoView.setProgress(userInfoView, amount);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
