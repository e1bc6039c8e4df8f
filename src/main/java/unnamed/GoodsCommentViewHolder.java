/*
 * Holder of the child views of one comment row, filled by GoodsCommentAdapter on inflation and
 * kept as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.component.LayoutImageView;

/**
 * Holds a comment row's child views. The adapter argument is not kept.
 */
final class GoodsCommentViewHolder
{

    GoodsCommentViewHolder(GoodsCommentAdapter adapter)
    {
    }

    ImageView avatar;
    TextView nameView;
    ImageView levelIcon;
    /**
     * Bound to item_content; the comment body goes to bodyView from comment_body.
     */
    TextView timeView;
    TextView bodyView;
    ImageView replyIcon;
    TextView deleteButton;
    LayoutImageView imagesView;
}
