/*
 * Retries a failed person detail load by starting the view's loader on a new thread and showing
 * the progress dialog. The loader dismisses that dialog when it succeeds or throws.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {

    private PersonDetailErrorDialog owner;

    PersonDetailErrorRetryListener(PersonDetailErrorDialog errorDialog) {
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(PersonDetailPageView.getLoader(owner.outer.view)).start();
        PersonDetailPageView.getProgressDialog(owner.outer.view).show();
    }
}
