/*
 * Posted to the owner's handler after a history load throws, it shows the exception's message
 * through the history view's error display in its activity.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

final class MessageLoadErrorUpdater implements Runnable {
    private MessageLoadTask loader;
    private Exception error;

    MessageLoadErrorUpdater(MessageLoadTask loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public void run() {
        WeShopMessageHistroyListView.showError(this.loader.view, WeShopMessageHistroyListView.getActivity(this.loader.view), this.error.getMessage());
    }
}
