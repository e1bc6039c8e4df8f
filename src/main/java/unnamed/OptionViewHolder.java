/*
 * Plain holder, filled by the adapter, for the title and icon views of a reused option row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one option row. */
final class OptionViewHolder {
	TextView title;
	ImageView icon;

	OptionViewHolder(OptionAdapter adapter) {
	}
}
