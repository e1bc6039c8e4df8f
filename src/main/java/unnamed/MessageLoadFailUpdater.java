/*
 * Runnable that reaches the history list view through the load task it holds.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

/**
 * Runs on the handler's thread and shows the status message of an unsuccessful history reply as an
 * error.
 */
final class MessageLoadFailUpdater implements Runnable {
    private MessageLoadTask loader;

    MessageLoadFailUpdater(MessageLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Reads the status from the view's stored result, so the task must have stored the failed
        // reply before posting this.
        WeShopMessageHistroyListView.showError(this.loader.view, WeShopMessageHistroyListView.getActivity(this.loader.view), WeShopMessageHistroyListView.getHistoryResult(this.loader.view).status.message);
    }
}
