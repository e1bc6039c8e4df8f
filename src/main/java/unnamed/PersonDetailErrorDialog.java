/*
 * Shows a person detail load failure on the handler's thread, with the exception's message in a
 * dialog. Its retry button reruns the loader, and its cancel button closes the activity. Any
 * exception while building or showing the dialog is printed and dropped.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
    final PersonDetailLoader outer;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoader loader, Exception e) {
        outer = loader;
        error = e;
    }
    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(outer.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new PersonDetailErrorRetryListener(this)).setNegativeButton(R.string.cancel, new PersonDetailErrorExitListener(this)).show();
            return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
