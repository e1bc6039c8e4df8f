/*
 * Shows a module page load failure with the exception's message in a dialog. Its retry button
 * reruns the loader, and its other button closes the activity. ModulePageLoader posts it to the
 * view's error handler, so it runs on that handler's thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
    final ModulePageLoader outer;
    private Exception error ;

    ModulePageErrorDialog (ModulePageLoader loader, Exception e) {
        outer = loader;
        error = e;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(outer.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new ModulePageErrorRetryListener(this)).setNegativeButton(R.string.dialog_exit, new ModulePageErrorExitListener(this)).show();
    }
}
