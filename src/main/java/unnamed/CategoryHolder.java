/*
 * Holds a tab's name and icon views; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a category tab. */
final class CategoryHolder {
	TextView name;
	ImageView icon;

	CategoryHolder(CategoryAdapter adapter) {
	}
}
