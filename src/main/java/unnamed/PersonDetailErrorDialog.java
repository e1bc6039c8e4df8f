package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.view.PersonDetailPageView;

/**
 * Shows the load error with retry and exit buttons.
 */
final class PersonDetailErrorDialog implements Runnable {
    final PersonDetailLoader outer;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoader loader, Exception e) {
        outer = loader;
        error = e;
    }
    @Override
    public final void run() {
        // Any exception while building or showing the dialog is only printed, and no dialog
        // appears.
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(outer.view)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new PersonDetailErrorRetryListener(this)).setNegativeButton(2131165225, new PersonDetailErrorExitListener(this)).show();
            return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
