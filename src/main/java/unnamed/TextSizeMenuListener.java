/*
 * Menu handler that shows a single-choice dialog of small, medium and large text sizes, with the
 * current size preselected from the txtSize preference. The saved value is an Android
 * TextAppearance style id, and the choice made in the dialog is handled by TextSizeChoiceListener,
 * which receives this listener and through it the view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	final ContentShowView view;

	public TextSizeMenuListener(ContentShowView view) {
		this.view = view;
	}

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
        // Small maps to index 0 and Medium to 1; any other stored value, Large or an unknown id,
        // selects index 2.
        int checked = 0;
        if (size == android.R.style.TextAppearance_Small)
            checked = 0;
        else if (size == android.R.style.TextAppearance_Medium)
            checked = 1;
        else
            checked = 2;
        // The shown dialog is kept in view.dialog, so a handle to it remains after show returns.
        view.dialog = new AlertDialog.Builder(view.context)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.text_txt_size)
                .setSingleChoiceItems(
                        new CharSequence[]{
                                view.context.getString(R.string.text_txt_small_size),
                                view.context.getString(R.string.text_txt_medium_size),
                                view.context.getString(R.string.text_txt_large_size)
                        }, checked,
                        new TextSizeChoiceListener(this)).show();
        return false;
    }
}
