/*
 * Caches the icon, title and description views of an image cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image of the gallery. */
final class FeedImageHolder {
	ImageView icon;
	TextView title;
	TextView description;
}
