/*
 * Launches the action of the first item in the given shop's content, so that content must hold at
 * least one ShopItem when the row is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class UserInfoOrderClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private ShopInfo item;

    public UserInfoOrderClickListener(WeShopUserInfoView userInfoView, ShopInfo shopInfo) {
        this.view = userInfoView;
        this.item = shopInfo;


    }

    public final void onClick(View v) {
        ActionLauncher.launch(WeShopUserInfoView.getActivity(view), ((ShopItem) item.content.items.get(0)).action,
                null);

    }
}
