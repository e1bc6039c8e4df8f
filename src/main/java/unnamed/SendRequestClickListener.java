/*
 * Click listener tied to a user info view; a tap hands a friends-type action, the view's activity,
 * the number 1 and three nulls to a new FriendDynamicLoadTask and executes it with no arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class SendRequestClickListener
        implements View.OnClickListener
{
    private WeShopUserInfoView view;

    public SendRequestClickListener(WeShopUserInfoView userInfoView)
    {
        this.view = userInfoView;
    }

    public final void onClick(View v)
    {
        // Each tap builds a new friends' activity action and starts its own FriendDynamicLoadTask.
        ActionItem friendsAction = new ActionItem();
        friendsAction.type = ActionItem.TYPE_FRIENDS;
        new FriendDynamicLoadTask(WeShopUserInfoView.getActivity(this.view), friendsAction, 1, null, null, null).execute();
    }
}
