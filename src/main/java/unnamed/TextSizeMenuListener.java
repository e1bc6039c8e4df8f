package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ContentShowView;

/**
 * Offers three text sizes, with the stored one preselected.
 */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	final ContentShowView view;

	public TextSizeMenuListener(ContentShowView view) {
		this.view = view;
	}

    @Override
    public boolean onMenuItemClick(MenuItem arg0) {
        SharedPreferences s = view.context.getSharedPreferences("htmlshow", 0);
        // The stored value is a style resource id; it defaults to Small.
        int size = s.getInt("txtSize", android.R.style.TextAppearance_Small);
        int k = 0;
        // Small maps to 0 and Medium to 1. Any other value, including Large, selects 2, matching
        // the order of the labels below.
        if (size == android.R.style.TextAppearance_Small)
            k = 0;
        else if (size == android.R.style.TextAppearance_Medium)
            k = 1;
        else
            k = 2;
        view.dialog = new AlertDialog.Builder(view.context)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.text_txt_size)
                .setSingleChoiceItems(
                        new CharSequence[]{
                                view.context.getString(R.string.text_txt_small_size),
                                view.context.getString(R.string.text_txt_medium_size),
                                view.context.getString(R.string.text_txt_large_size)
                        }, k,
                        new TextSizeChoiceListener(this)).show();
        return false;
    }
}
