/*
 * Groups the image, text and layout views of one comment row in package-visible fields, which
 * other code fills and reads. The constructor ignores its comment list view argument and sets no
 * field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.component.LayoutImageView;
import cn.zhui.client3660921.view.WeShopCommentListView;

public final class CommentViewHolder
{
	ImageView avatarView;
	ImageView picIcon;
	ImageView levelIcon;
	TextView  nameView;
	TextView  timeView;
	TextView  contentView;
	TextView  countView;
	LayoutImageView  picImageView;
	LinearLayout     replyLayout;
	TextView         replyView;

	CommentViewHolder(WeShopCommentListView view)
	{
	}
}
