/*
 * Holds a row's icon and text views; the adapter argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu bar row. */
final class ActionViewHolder {
	ImageView icon;
	TextView text;

	ActionViewHolder(ActionItemAdapter adapter) {
	}
}
