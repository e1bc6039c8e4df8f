/*
 * Holder for the title text and icon views of one title row cell; the adapter argument is not
 * kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a row of the photo grid's title row. */
final class ItemViewHolder {
	TextView titleView;
	ImageView iconView;

	ItemViewHolder(GridTextAdapter adapter) {
	}
}
