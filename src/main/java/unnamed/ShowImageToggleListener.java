/*
 * Menu handler that toggles ShowImg between 0 and 1 in the htmlshow preferences, titles the item
 * for the new mode, and reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ContentShowView;

public final class ShowImageToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ShowImageToggleListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // ShowImg defaults to 1, so the first click with no saved value yields 0 and picks the
        // hide-image title.
        int showImage = prefs.getInt("ShowImg", 1);
        showImage++;
        showImage = showImage % 2;
        editor.putInt("ShowImg", showImage);
        editor.commit();
        if (showImage == 0)
            item.setTitle(view.context
                    .getString(R.string.text_txt_hide_image_mode));
        else
            item.setTitle(view.context
                    .getString(R.string.text_txt_show_image_mode));
        view.CurrentPage = 1;
        new Thread(view.loadContent).start();
        return false;
    }
}
