/*
 * Closes the module page's activity when the exit button of the load-error dialog is pressed,
 * reaching the view through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.ModulePageView;

final class ModulePageErrorExitListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog owner ;

    ModulePageErrorExitListener (ModulePageErrorDialog errorDialog){
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getActivity(owner.outer.view).finish();
    }
}
