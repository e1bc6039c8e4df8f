/*
 * Holds references to the child views of one feed post row, including the views of the forwarded
 * post shown inside it; it has only fields, filled by its user.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a post row of the feed list. */
final class ImageTextHolder {
	ImageView avatar;
	ImageView image;
	TextView nameText;
	TextView subtitleText;
	TextView contentText;
	TextView repostCountText;
	TextView commentCountText;
	RelativeLayout repostLayout;
	TextView repostUserText;
	TextView repostText;
	ImageView repostImage;
}
