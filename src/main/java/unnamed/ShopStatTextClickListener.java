/*
 * Click listener for the stats text on the member page. It launches the stats block's action with
 * the user-info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopStatTextClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    /**
     * Read at the moment of the tap; ShopInfo always builds its stats Block, even when Stats is
     * absent.
     */
    private ShopInfo info;

    public ShopStatTextClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        // Runs the same stats action as ShopStatClickListener. stats must be non-null.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.info.stats.action, null);
    }
}
