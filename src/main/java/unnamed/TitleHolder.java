/*
 * Holds a strip title's text view and type icon; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a title of the gallery's strip. */
final class TitleHolder {
	TextView title;
	ImageView typeIcon;

	TitleHolder(GalleryTitleAdapter adapter) {
	}
}
