/*
 * Click listener on the splash icon. It opens the first action from LoadIconTask's items and
 * closes the splash early.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.main;

final class SplashIconClickListener implements View.OnClickListener {
    private LoadIconTask owner;

    SplashIconClickListener(LoadIconTask loadIconTask) {
        this.owner = loadIconTask;
    }

    /**
     * Opens the first item only if there is one, then cancels the pending hide and hides the
     * loading view.
     */
    public final void onClick(View v) {
        if (this.owner.items.size() > 0) {
            ActionLauncher.launch(this.owner.activity, (ActionItem) this.owner.items.get(0), null);
            // The pending hide runnable is removed so it does not fire later on a view that is
            // already hidden.
            main.getHandler().removeCallbacks(main.getHideRunnable(this.owner.activity));
            main.getLoadingView(this.owner.activity).setVisibility(View.GONE);
        }
    }
}
