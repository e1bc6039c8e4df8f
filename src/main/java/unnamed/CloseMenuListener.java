/*
 * Menu click handler that closes the options menu of the view's context and returns false, so the
 * click is not reported as consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3660921.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public CloseMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        view.context.closeOptionsMenu();
        return false;
    }
}
