/*
 * Handles a tap on a row of the area picker. It makes the tapped area the selected one, closes the
 * picker dialog, moves paging back to the first page, empties the shop list, shows the area's name
 * and starts a background load of that area's shops.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.view.WeShopAroundView;

public final class AreaItemClickListener
        implements AdapterView.OnItemClickListener
{
    private WeShopAroundView aroundView;

    public AreaItemClickListener(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        WeShopAroundView.setSelectedArea(this.aroundView, (AreaItem)WeShopAroundView.getAreas(this.aroundView).get(position));
        WeShopAroundView.getAreaDialog().dismiss();
        WeShopAroundView.setPage(this.aroundView, 1);
        // The list is emptied before the load thread starts, so the shops it fetches replace the
        // old area's instead of being added after them.
        WeShopAroundView.getShops(this.aroundView).clear();
        WeShopAroundView.getAreaText(this.aroundView).setText(WeShopAroundView.getSelectedArea(this.aroundView).name);
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
    }
}
