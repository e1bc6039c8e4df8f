/*
 * Click listener on the member page that launches the action of the first recommended item of a
 * ShopInfo, using the user-info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopRecommendedFirstClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    /**
     * Held by reference, so the item is looked up at the moment of the tap.
     */
    private ShopInfo info;

    public ShopRecommendedFirstClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        // recommended.items must be non-empty, or get(0) throws IndexOutOfBoundsException.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.info.recommended.items.get(0)).action, null);
    }
}
