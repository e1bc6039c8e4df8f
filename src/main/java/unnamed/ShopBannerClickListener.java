package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopBannerClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ShopBannerClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        // This overwrites the type on the shared moreAction object itself, so info keeps the shop
        // type after the tap.
        this.info.featured.moreAction.type = ActionItem.TYPE_SHOP;
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.info.featured.moreAction, null);
    }
}
