/*
 * Caches the picture, name, price and original price views of a product card.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a product card of the gallery. */
final class FeedProductHolder {
	ImageView picture;
	TextView text;
	TextView price;
	TextView originalPrice;
}
