/*
 * Menu handler that toggles NoOptimize between 0 and 1 in the htmlshow preferences, titles the
 * item for the new mode, and reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ContentShowView;

public final class NoOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public NoOptimizeToggleListener(ContentShowView view) {
		this.view = view;
	}

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int noOptimize = prefs.getInt("NoOptimize", 0);
        noOptimize++;
        // Increment then remainder flips 0 to 1 and 1 to 0; an unexpected stored 5 becomes 6 % 2 =
        // 0.
        noOptimize = noOptimize % 2;
        editor.putInt("NoOptimize", noOptimize);
        editor.commit();
        if (noOptimize == 0)
            item.setTitle(view.context
                    .getString(R.string.text_txt_html_optimize_mode));
        else
            item.setTitle(view.context
                    .getString(R.string.text_txt_html_source_mode));
        // The page is reset before the thread starts, so the reload begins at page 1.
        view.CurrentPage = 1;
        new Thread(view.loadContent).start();
        return false;
    }
}
