/*
 * Holds references to the views of one friend-dynamic row of the titled kind. It matches
 * FriendDynamicViewHolder except that a title TextView takes the place of the LayoutImageView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopFriendDynamicView;

/**
 * 好友动态项ViewHolder（带标题文本）
 */
public final class FriendDynamicCompactViewHolder
{

    FriendDynamicCompactViewHolder(WeShopFriendDynamicView dynamicView)
    {
    }

    RoundImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    TextView countView;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    ImageView icon;
    TextView titleView;
}
