package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopRecommendedSecondClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ShopRecommendedSecondClickListener(WeShopUserInfoView paramWeShopUserInfoView, ShopInfo paramShopInfo)
    {
        this.view = paramWeShopUserInfoView;
        this.info = paramShopInfo;
    }

    public final void onClick(View paramView)
    {
        // recommended.items must hold at least two ShopItems, or get(1) throws
        // IndexOutOfBoundsException.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.info.recommended.items.get(1)).action, null);
    }
}
