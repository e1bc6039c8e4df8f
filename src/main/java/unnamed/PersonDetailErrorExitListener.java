/*
 * Closes the person detail activity when the error dialog's cancel button is pressed, reaching the
 * view through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.PersonDetailPageView;

final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog owner;

    PersonDetailErrorExitListener(PersonDetailErrorDialog errorDialog){
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getActivity(owner.outer.view).finish();
    }
}
