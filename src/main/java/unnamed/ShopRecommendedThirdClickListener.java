package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopRecommendedThirdClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ShopRecommendedThirdClickListener(WeShopUserInfoView paramWeShopUserInfoView, ShopInfo paramShopInfo)
    {
        this.view = paramWeShopUserInfoView;
        this.info = paramShopInfo;
    }

    public final void onClick(View paramView)
    {
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.info.recommended.items.get(2)).action, null);
    }
}
