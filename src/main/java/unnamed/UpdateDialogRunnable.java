/*
 * Shows an update notice with the given message. The positive button goes to OpenUrlClickListener,
 * which reads the package-visible url, lastId and lastCheckDate fields, and the negative button
 * goes to a DialogDismissListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.main;

public final class UpdateDialogRunnable implements Runnable
{
    final main activity;
    final String url;
    private String message;
    final String lastId;
    final String lastCheckDate;

    public UpdateDialogRunnable(main mainActivity, String url, String message, String lastId, String lastCheckDate)
    {
        activity = mainActivity;
        this.url = url;
        this.message = message;
        this.lastId = lastId;
        this.lastCheckDate = lastCheckDate;
    }

    public final void run()
    {
        String positiveText = activity.getString(R.string.update_positive);
        String negativeText = activity.getString(R.string.update_negative);

        // An empty URL swaps both button labels for their no-URL variants. The positive button
        // still saves the notice values then, but opens nothing.
        if(url.equals(""))
        {
            positiveText = activity.getString(R.string.update_positive_no_url);
            negativeText = activity.getString(R.string.update_negative_no_url);
        }

        (new AlertDialog.Builder(activity)).setIcon(R.drawable.dialog_icon).setTitle(R.string.update_dialog_title).setMessage(message).setPositiveButton(positiveText, new OpenUrlClickListener(this)).setNegativeButton(negativeText, new DialogDismissListener(null)).show();
    }
}
