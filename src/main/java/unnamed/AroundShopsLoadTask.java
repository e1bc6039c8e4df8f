package unnamed;

import cn.zhui.client3660921.view.WeShopAroundView;

/**
 * Background load of one page of 10 shops, appended to the shared list. The UI update is posted
 * afterwards.
 */
public final class AroundShopsLoadTask
        implements Runnable
{
    private WeShopAroundView aroundView;

    public AroundShopsLoadTask(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void run()
    {
        // Set before the request so the scroll listener does not start a second load meanwhile.
        WeShopAroundView.setLoading(this.aroundView, true);
        try
        {
            // With no area selected, area id 0 is sent.
            if (WeShopAroundView.getSelectedArea(this.aroundView) != null)
            {
                WeShopAroundView.setShopsResult(this.aroundView, ApiClient.getAroundShops(WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getSelectedArea(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
            }
            else
            {
                WeShopAroundView.setShopsResult(this.aroundView, ApiClient.getAroundShops(WeShopAroundView.getActivity(this.aroundView), 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
            }
            if (WeShopAroundView.getShopsResult(this.aroundView).status.success && WeShopAroundView.getShopsResult(this.aroundView).paging != null)
            {
                WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getShopsResult(this.aroundView).paging.index);
                WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopsResult(this.aroundView).paging.count);
            }
            // Posted whether or not the status succeeded. The update step appends the shops to the
            // list the adapter shows, on the UI thread, or shows the error message on failure.
            WeShopAroundView.postUpdate(this.aroundView);
        }
        catch (Exception exception)
        {
            // When an exception is thrown here, no update is posted, so loading is cleared here.
            exception.printStackTrace();
            WeShopAroundView.setLoading(this.aroundView, false);
        }
    }
}
