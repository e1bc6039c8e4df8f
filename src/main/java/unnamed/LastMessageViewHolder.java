/*
 * Caches the five child views of one last-message row, so a recycled row is bound without looking
 * them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

public final class LastMessageViewHolder {
    TextView titleView;
    TextView unreadBadge;
    TextView summaryView;
    TextView timeView;
    ImageView avatarView;

    LastMessageViewHolder(WeShopMessageLastListView view) {
    }
}
