/*
 * Click listener on the member page that launches the action of the second recommended item of a
 * ShopInfo, using the user-info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopRecommendedSecondClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    /**
     * Held by reference, so recommended.items is indexed at the moment of the tap.
     */
    private ShopInfo info;

    public ShopRecommendedSecondClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        // recommended.items must hold at least two ShopItems, or get(1) throws
        // IndexOutOfBoundsException.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.info.recommended.items.get(1)).action, null);
    }
}
