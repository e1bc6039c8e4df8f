/*
 * Built by PersonalCenterAdapter for rows whose price is not "0". It holds the adapter only to
 * reach its activity and center view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopPersonalCenterView;

/**
 * Same behavior as PersonalCenterItemClickListener: launch the action, then flag the center view
 * for refresh.
 */
final class PersonalCenterPricedItemClickListener implements View.OnClickListener {

    private PersonalCenterAdapter outer;
    private ShopItem item;
    
    PersonalCenterPricedItemClickListener(PersonalCenterAdapter outer, ShopItem item){
            this.outer = outer;
            this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        ActionLauncher.launch(outer.activity, item.action, null);
        // The flag is set after the launch call returns, whatever the action did.
        WeShopPersonalCenterView.setNeedsRefresh(outer.centerView, true);
    }
}
