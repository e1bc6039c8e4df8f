/*
 * Holds the seven views of one list row so MListAdapter can rebind a recycled row without looking
 * its views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.view.MListView;

public final class MListViewHolder {
	ImageView arrow;
	ImageView icon;
	TextView subtitle;
	TextView footer;
	TextView time;
	TextView title;
	TextView badge;

	MListViewHolder(MListView listView) {
	}
}
