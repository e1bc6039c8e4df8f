/*
 * Holds one product cell's views and its badge colour; every new holder starts badgeColor at the
 * same default.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a product cell of the image-and-text grid, and the colour of its badge. */
final class TabItemHolder {
	ImageView image;
	TextView title;
	RelativeLayout tabBar;
	TextView badge;
	TextView price;
	TextView originalPrice;
	int badgeColor = 0xffff4404;
}
