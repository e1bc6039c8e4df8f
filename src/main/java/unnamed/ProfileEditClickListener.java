package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ProfileEditClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ProfileEditClickListener(WeShopUserInfoView paramWeShopUserInfoView, ShopInfo paramShopInfo)
    {
        this.view = paramWeShopUserInfoView;
        this.info = paramShopInfo;
    }

    public final void onClick(View paramView)
    {
        // Each tap builds a new type-200009 action, with the user's uid appended as given after
        // "&hpUid=".
        ActionItem localActionItem = new ActionItem();
        localActionItem.type = 200009;
        localActionItem.actionParam = ("&hpUid=" + this.info.user.uid);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), localActionItem, null);
    }
}
