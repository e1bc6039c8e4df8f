/*
 * Handles a tap on a personal center entry. It launches the entry's action with the adapter's
 * activity, then marks the personal center view as needing a refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopPersonalCenterView;

final class PersonalCenterItemClickListener implements View.OnClickListener {

    private PersonalCenterAdapter outer;
    private ShopItem item;
    
    PersonalCenterItemClickListener(PersonalCenterAdapter outer, ShopItem item){
            this.outer = outer;
            this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        ActionLauncher.launch(outer.activity, item.action, null);
        WeShopPersonalCenterView.setNeedsRefresh(outer.centerView, true);
    }
}
