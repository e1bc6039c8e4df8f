/*
 * When a returning activity reports result code 60235, this empties the last-message list, redraws
 * it empty, resets paging to page 1 and starts a background load of that page; other codes are
 * ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

public final class LastMessageActivityResultListener implements ActivityResultListener {
    private WeShopMessageLastListView view;

    public LastMessageActivityResultListener(WeShopMessageLastListView view) {
        this.view = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 60235) {
            WeShopMessageLastListView.getItems(this.view).clear();
            WeShopMessageLastListView.getAdapter(this.view).notifyDataSetChanged();
            WeShopMessageLastListView.setPage(this.view, 1);
            new Thread(WeShopMessageLastListView.getLoadTask(this.view)).start();
        }
    }
}
