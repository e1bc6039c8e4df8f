/*
 * Menu handler that opens the view's webUrl with an ACTION_VIEW intent so another app can show it;
 * with a null webUrl it does nothing, and it always returns false.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3660921.view.ContentShowView;

public final class OpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public OpenInBrowserListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (view.webUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(view.webUrl));
            view.context.startActivity(intent);
        }
        return false;
    }
}
