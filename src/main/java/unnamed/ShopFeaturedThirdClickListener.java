/*
 * Click listener on the member page that opens the third featured item of a ShopInfo by launching
 * its action with the user-info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopFeaturedThirdClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    /**
     * Held by reference, so the list is indexed at the moment of the tap, not when the listener is
     * built.
     */
    private ShopInfo info;

    public ShopFeaturedThirdClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        // featured.items must hold at least three ShopItems, or get(2) throws
        // IndexOutOfBoundsException.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.info.featured.items.get(2)).action, null);
    }
}
