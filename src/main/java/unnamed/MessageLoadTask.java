package unnamed;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

/**
 * Fetches one page of 10 history messages for the chat target on a background thread. UI work goes
 * through the view's handler.
 */
public final class MessageLoadTask implements Runnable {
    final WeShopMessageHistroyListView view;

    public MessageLoadTask(final WeShopMessageHistroyListView owner) {
        this.view = owner;
    }

    @Override
    public void run() {
        WeShopMessageHistroyListView.setLoading(this.view, true);
        try {
            WeShopMessageHistroyListView.setHistoryResult(this.view, ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(this.view), WeShopMessageHistroyListView.getChatTarget(this.view).userId, 10, WeShopMessageHistroyListView.getPage(this.view)));
            // A reply whose status is not successful shows the server message instead of updating
            // the list.
            if (!WeShopMessageHistroyListView.getHistoryResult(this.view).status.success) {
                WeShopMessageHistroyListView.setLoading(this.view, false);
                WeShopMessageHistroyListView.getHandler(this.view).post(new MessageLoadFailUpdater(this));
            } else {
                WeShopMessageHistroyListView.notifyHistoryLoaded(this.view);
            }
        } catch (Exception e) {
            // On an exception, loading is cleared here so the adapter draws the load-more row
            // again, and the page the load-more tap raised is stepped back, so the next tap asks
            // for the same page.
            WeShopMessageHistroyListView.setPage(this.view, WeShopMessageHistroyListView.getPage(this.view) - 1);
            WeShopMessageHistroyListView.setLoading(this.view, false);
            WeShopMessageHistroyListView.getHandler(this.view).post(new MessageLoadErrorUpdater(this, e));
        }
    }
}
