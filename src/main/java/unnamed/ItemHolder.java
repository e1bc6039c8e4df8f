/*
 * Plain holder for the icon, title and badge views of one home grid cell; the adapter argument is
 * not used.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one cell of the home grid. */
final class ItemHolder {
	ImageView icon;
	TextView title;
	TextView badge;

	ItemHolder(ItemAdapter adapter) {
	}
}
