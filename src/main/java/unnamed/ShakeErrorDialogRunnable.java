package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CShakeView;

/**
 * Shows a load-failure alert for the shake view with a fixed message and only a Cancel button,
 * which ShakeCancelListener handles.
 */
public final class ShakeErrorDialogRunnable implements Runnable {
    private CShakeView shakeView;

    public ShakeErrorDialogRunnable(CShakeView shakeView) {
        this.shakeView = shakeView;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CShakeView.getActivity(this.shakeView)).setIcon(R.drawable.ic_dialog_alert)
                    .setTitle(R.string.load_failed_title).setMessage(R.string.reshaket)
                    .setNegativeButton(R.string.cancel, new ShakeCancelListener(this)).show();
        } catch (Exception e) {
            // A failure to build or show the dialog is printed, not rethrown.
            e.printStackTrace();
        }
    }
}
