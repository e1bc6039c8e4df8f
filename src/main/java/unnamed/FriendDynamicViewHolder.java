/*
 * Holds references to the views of one friend-dynamic row: avatar, name, time, content and count
 * texts, left and right layouts, an icon, and a LayoutImageView for images. All fields start null,
 * because the constructor sets none of them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.component.LayoutImageView;
import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopFriendDynamicView;

/**
 * 好友动态项ViewHolder（带图片）
 */
public final class FriendDynamicViewHolder
{

    FriendDynamicViewHolder(WeShopFriendDynamicView dynamicView)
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
    LayoutImageView imagesView;
}
