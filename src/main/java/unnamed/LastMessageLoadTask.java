/*
 * Loads one page of last messages in the background. It marks the view as loading, fetches 20
 * items for the current page and stores the result on the view. On a failed status, or on any
 * exception, it clears the loading flag and posts an updater to the view's handler to report the
 * problem. On success it notifies the view instead.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

public final class LastMessageLoadTask implements Runnable {
    final WeShopMessageLastListView view;

    public LastMessageLoadTask(final WeShopMessageLastListView owner) {
        this.view = owner;
    }

    @Override
    public void run() {
        WeShopMessageLastListView.setLoading(this.view, true);
        try {
            WeShopMessageLastListView.setLastMessageResult(this.view, ApiClient.getLastMessages(WeShopMessageLastListView.getActivity(this.view), 20, WeShopMessageLastListView.getPage(this
                    .view)));
            if (!WeShopMessageLastListView.getLastMessageResult(this.view).status.success) {
                WeShopMessageLastListView.setLoading(this.view, false);
                WeShopMessageLastListView.getHandler(this.view).post(new LastMessageLoadFailUpdater(this));
            } else {
                WeShopMessageLastListView.notifyLastMessagesLoaded(this.view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMessageLastListView.setLoading(this.view, false);
            WeShopMessageLastListView.getHandler(this.view).post(new LastMessageLoadErrorUpdater(this, e));
        }
    }
}
