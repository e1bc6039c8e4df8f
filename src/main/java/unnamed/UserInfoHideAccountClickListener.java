/*
 * On click, opens OptionListActivity from the user info view's activity with the extend and
 * from-user-info flags, adds a HideAccount boolean based on the view's hide-account string, and
 * expects a result under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.OptionListActivity;
import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * OnClickListener that opens the option list from the user info view, passing the hide account flag.
 */
public final class UserInfoHideAccountClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public UserInfoHideAccountClickListener(final WeShopUserInfoView view) {
        this.userInfoView = view;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(WeShopUserInfoView.getActivity(userInfoView), OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("isFromUserInfo",true);
        // Only "1" and "0" map to true and false; any other value leaves the HideAccount extra
        // unset.
        if(WeShopUserInfoView.getHideAccount(userInfoView).equals("1")){
            intent.putExtra("HideAccount",true);
         }else if(WeShopUserInfoView.getHideAccount(userInfoView).equals("0")){
            intent.putExtra("HideAccount",false);
        }

        WeShopUserInfoView.getActivity(userInfoView).startActivityForResult(intent, 60234);
    }
}
