/*
 * A plain holder of three view references with no behaviour of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image-and-text cell. */
final class GridItemHolder {
	ImageView image;
	TextView title;
	TextView summary;
}
