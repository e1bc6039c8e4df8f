/*
 * Reloads the unfiltered shop list whenever the search field becomes empty: the keyword is
 * cleared, paging goes back to page 1, the list is emptied and a load thread starts. Other text
 * changes do nothing here, because the search itself runs from the editor action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3660921.view.WeShopAroundView;

public final class ShopSearchTextWatcher
        implements TextWatcher
{
    private WeShopAroundView aroundView;

    public ShopSearchTextWatcher(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Cleared search field reloads the unfiltered list
        if (text.length() <= 0)
        {
            WeShopAroundView.setKeyword(this.aroundView, "");
            WeShopAroundView.setPage(this.aroundView, 1);
            WeShopAroundView.getShops(this.aroundView).clear();
            new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
        }
    }
}
