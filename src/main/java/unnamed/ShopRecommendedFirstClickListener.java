package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ShopRecommendedFirstClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ShopRecommendedFirstClickListener(WeShopUserInfoView paramWeShopUserInfoView, ShopInfo paramShopInfo)
    {
        this.view = paramWeShopUserInfoView;
        this.info = paramShopInfo;
    }

    public final void onClick(View paramView)
    {
        // recommended.items must be non-empty, or get(0) throws IndexOutOfBoundsException.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.info.recommended.items.get(0)).action, null);
    }
}
