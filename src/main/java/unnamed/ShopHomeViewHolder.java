/*
 * Caches the views of both halves of a shop home row, so ShopHomeAdapter can rebind a recycled row
 * without looking them up again. Each half has a container, image box, image, name and price.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
    TextView rightPrice;
    TextView leftPrice;
    ImageView leftImage;
    TextView rightName;
    ImageView rightImage;
    LinearLayout rightContainer;
    LinearLayout leftContainer;
    TextView leftName;
    RelativeLayout leftImageBox;
    RelativeLayout rightImageBox;

    ShopHomeViewHolder(WeShopShopHomeView view) {
    }
}
