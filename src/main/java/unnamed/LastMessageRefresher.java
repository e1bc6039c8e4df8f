/*
 * Applies a loaded page of last messages: it hides the loading footer and appends the page's items
 * to the view's item list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

import java.util.List;

public final class LastMessageRefresher implements Runnable {
    private WeShopMessageLastListView view;

    public LastMessageRefresher(WeShopMessageLastListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        WeShopMessageLastListView.getFooterView(this.view).setVisibility(View.GONE);
        // An empty page only hides the footer and leaves the adapter as it is.
        if (WeShopMessageLastListView.getLastMessageResult(this.view).items.size() > 0) {
            for (LastMessageItem listItem : (List<LastMessageItem>) WeShopMessageLastListView.getLastMessageResult(this.view).items) {
                WeShopMessageLastListView.getItems(this.view).add(listItem);
            }
            // Later pages reuse the adapter, which shares the item list; page 1 builds a new
            // adapter over that list and attaches it to the list view.
            if (WeShopMessageLastListView.getPage(this.view) > 1)
                WeShopMessageLastListView.getAdapter(this.view).notifyDataSetChanged();
            else{
                WeShopMessageLastListView.setAdapter(this.view, new LastMessageAdapter(this.view, WeShopMessageLastListView.getActivity(this.view), WeShopMessageLastListView.getListSource(this.view),
                        WeShopMessageLastListView.getItems(this.view)));
                WeShopMessageLastListView.getListView(this.view).setAdapter(WeShopMessageLastListView.getAdapter(this.view));
            }
        }
    }
}
