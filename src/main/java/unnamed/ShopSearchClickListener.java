/*
 * Prepares the search field when it is tapped. It shows the cursor, removes the hint and takes the
 * search icon out of the layout with GONE, the opposite of what scrolling and a finished edit
 * restore.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopAroundView;

public final class ShopSearchClickListener
        implements View.OnClickListener
{
    private WeShopAroundView aroundView;

    public ShopSearchClickListener(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(true);
        WeShopAroundView.getSearchInput(this.aroundView).setHint(null);
        WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.GONE);
    }
}
