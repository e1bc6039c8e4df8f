/*
 * Caches the time, avatar, text and image views of one chat row so a recycled row is bound without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

public final class MessageViewHolder {
    TextView timeView;
    ImageView avatarView;
    TextView contentView;
    ImageView imageView;

    MessageViewHolder(WeShopMessageHistroyListView owner) {
    }
}
