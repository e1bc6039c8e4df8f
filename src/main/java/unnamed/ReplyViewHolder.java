/*
 * Plain holder whose view fields are set by its user. The constructor ignores its adapter
 * argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a reply row. */
final class ReplyViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView contentView;

	ReplyViewHolder(ReplyListAdapter adapter) {
	}
}
