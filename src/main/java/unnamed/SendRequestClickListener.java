package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class SendRequestClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;

    public SendRequestClickListener(WeShopUserInfoView paramWeShopUserInfoView)
    {
        this.view = paramWeShopUserInfoView;
    }

    public final void onClick(View paramView)
    {
        // Each tap builds a new type-262 action and starts its own FriendDynamicLoadTask.
        ActionItem localActionItem = new ActionItem();
        localActionItem.type = 262;
        new FriendDynamicLoadTask(WeShopUserInfoView.getActivity(this.view), localActionItem, 1, null, null, null).execute();
    }
}
