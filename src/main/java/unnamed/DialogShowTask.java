/*
 * Runnable that creates a dialog from the stored builder and shows it each time it runs, so
 * posting it twice shows two dialogs.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.view.ContentShowView;

public final class DialogShowTask implements Runnable {

    private AlertDialog.Builder builder;

    public DialogShowTask(final ContentShowView view, final AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.create().show();
    }

}
