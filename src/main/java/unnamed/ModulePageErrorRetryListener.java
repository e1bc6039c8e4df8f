/*
 * Retries a failed module page load by showing the progress dialog again and running the view's
 * loader on a new thread. The loader dismisses that dialog when it succeeds or throws.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog owner;

    ModulePageErrorRetryListener (ModulePageErrorDialog errorDialog){
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getProgressDialog(owner.outer.view).show();
        new Thread(ModulePageView.getLoader(owner.outer.view)).start();
    }
}
