/*
 * Click listener on the member page that opens the second featured item of a ShopInfo by launching
 * its action with the user-info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopFeaturedSecondClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    /**
     * Held by reference, so the item opened is whatever featured.items holds at the moment of the
     * tap.
     */
    private ShopInfo info;

    public ShopFeaturedSecondClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        // featured.items must hold at least two ShopItems, or get(1) throws
        // IndexOutOfBoundsException.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.info.featured.items.get(1)).action, null);
    }
}
