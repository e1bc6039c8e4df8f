package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class ProfileEditClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo info;

    public ProfileEditClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo)
    {
        this.view = userInfoView;
        this.info = shopInfo;
    }

    public final void onClick(View v)
    {
        // Each tap builds a new personal center action, with the user's uid appended as given after
        // "&hpUid=".
        ActionItem homePageAction = new ActionItem();
        homePageAction.type = ActionItem.TYPE_USER_PAGE;
        homePageAction.actionParam = ("&hpUid=" + this.info.user.uid);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), homePageAction, null);
    }
}
