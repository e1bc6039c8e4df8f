/*
 * Reacts to scrolling of the shop list in two ways. While the list is moving it hides the search
 * cursor and restores the hint. When the last row comes into view it asks for the next page, if
 * more pages remain and no load is running.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAroundView;

public final class ShopScrollListener
        implements OnScrollListener
{
    private WeShopAroundView aroundView;

    public ShopScrollListener(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        ApiClient.logDebug("AppDebug", "listener.getScrollState()" + WeShopAroundView.getListSource(this.aroundView).getScrollState());
        // Any state above zero changes the search field; a state of zero leaves it as it is.
        if (WeShopAroundView.getListSource(this.aroundView).getScrollState() > 0)
        {
            WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
            if (WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals(""))
            {
                WeShopAroundView.getSearchInput(this.aroundView).setHint(R.string.around_action_search);
                WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
            }
        }
        // Load the next page once the end of the list is reached
        if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopAroundView.getLastVisibleItem(this.aroundView)))
        {
            // Example: 20 rows with 8 visible from row 12 gives 12 + 8 = 20, so the end is
            // reached. Row 12 is then recorded, so further scroll events at the same spot do not
            // trigger again, and it is recorded even when no load follows.
            WeShopAroundView.setLastVisibleItem(this.aroundView, firstVisibleItem);
            // The page must be below the page count and no load may be running, so a second load
            // thread is not started for the same page.
            if ((WeShopAroundView.getPage(this.aroundView) < WeShopAroundView.getPageCount(this.aroundView)) && (!WeShopAroundView.isLoading(this.aroundView)))
            {
                WeShopAroundView.setFirstLoad(this.aroundView, false);
                WeShopAroundView.nextPage(this.aroundView);
                new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
            }
        }
    }
}
