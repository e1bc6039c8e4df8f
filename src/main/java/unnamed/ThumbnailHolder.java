/*
 * Holds the image and title views of one thumbnail cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a thumbnail cell. */
final class ThumbnailHolder {
	ImageView image;
	TextView title;
}
