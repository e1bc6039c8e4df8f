package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.view.ModulePageView;

/**
 * Shows the load error with retry and exit buttons, using the exception's message.
 */
final class ModulePageErrorDialog implements Runnable {
    final ModulePageLoader outer;
    private Exception error ;

    ModulePageErrorDialog (ModulePageLoader loader, Exception e) {
        outer = loader;
        error = e;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(outer.view)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new ModulePageErrorRetryListener(this)).setNegativeButton(2131165275, new ModulePageErrorExitListener(this)).show();
    }
}
