/*
 * Launches the shop stats action with the user info view's activity on each tap; info.stats.action
 * is read at tap time, so later changes to it take effect.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopStatClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ShopStatClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.info.stats.action, null);
    }
}
