package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopBannerClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ShopBannerClickListener(WeShopUserInfoView paramWeShopUserInfoView, ShopInfo paramShopInfo)
    {
        this.view = paramWeShopUserInfoView;
        this.info = paramShopInfo;
    }

    public final void onClick(View paramView)
    {
        // This overwrites the type on the shared moreAction object itself, so info keeps type
        // 200010 after the tap.
        this.info.featured.moreAction.type = 200010;
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.info.featured.moreAction, null);
    }
}
