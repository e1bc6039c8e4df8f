/*
 * Menu handler that flips the NightMode flag in the htmlshow preferences, retitles the item, and
 * reloads content from page 1 on a new thread. The title follows the old value: turning night mode
 * on shows text_txt_night, turning it off shows text_txt_sunshine.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ContentShowView;

public final class NightModeToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public NightModeToggleListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        boolean isnight = prefs.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", !isnight);
        // commit finishes writing before the reload thread below is started.
        editor.commit();
        if (!isnight) {
            item.setTitle(view.context
                    .getString(R.string.text_txt_night));
        } else {
            item.setTitle(view.context
                    .getString(R.string.text_txt_sunshine));
        }
        view.CurrentPage = 1;
        new Thread(view.loadContent).start();
        return false;
    }
}
