/*
 * Opens the detail of a tapped shop. It builds an action item of type 281 and runs a detail load
 * task for the shop at the tapped position, passing 1 and that shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.view.WeShopAroundView;

public final class ShopItemClickListener
        implements AdapterView.OnItemClickListener
{
    private WeShopAroundView aroundView;

    public ShopItemClickListener(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 281;
        new ShopDetailLoadTask(WeShopAroundView.getActivity(this.aroundView), actionItem, 1, ((AroundShop)WeShopAroundView.getShops(this.aroundView).get(position)).id, null, null, null).execute();
    }
}
