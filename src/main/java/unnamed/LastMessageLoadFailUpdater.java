/*
 * Posted back to the UI thread when the inbox load fails, and shows the server's status message
 * through the view's error display.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

/**
 * Runs on the handler's thread and shows the status message of an unsuccessful reply as an error.
 */
final class LastMessageLoadFailUpdater implements Runnable {
    private LastMessageLoadTask loader;

    LastMessageLoadFailUpdater(LastMessageLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The result is read from the view when this runs, not when it is created, so the load
        // task must store the result on the view before posting this.
        WeShopMessageLastListView.showError(this.loader.view, WeShopMessageLastListView.getActivity(this.loader.view), WeShopMessageLastListView.getLastMessageResult(this.loader.view).status.message);
    }
}
