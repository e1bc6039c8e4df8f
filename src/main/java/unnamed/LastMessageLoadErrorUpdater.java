/*
 * Posted to the owner's handler after a load throws, it shows the exception's message through the
 * last-message view's error display in its activity.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

final class LastMessageLoadErrorUpdater implements Runnable {
    private LastMessageLoadTask loader;
    private Exception error;

    LastMessageLoadErrorUpdater(LastMessageLoadTask loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public void run() {
        WeShopMessageLastListView.showError(this.loader.view, WeShopMessageLastListView.getActivity(this.loader.view), this.error.getMessage());
    }
}
