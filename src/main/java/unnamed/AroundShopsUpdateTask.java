/*
 * Applies a finished shop load to the screen as the step the load posts. On a successful status it
 * appends the fetched shops to the view's shop list, copies the page index and count, and creates
 * and attaches the list adapter the first time or notifies it on later runs. It then shows the
 * page info and ends loading. On a failed status it ends loading and shows the server's message.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopAroundView;

public final class AroundShopsUpdateTask
        implements Runnable
{
    private WeShopAroundView aroundView;

    public AroundShopsUpdateTask(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void run()
    {
        ApiClient.logDebug("AppDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.aroundView).size());
        if (WeShopAroundView.getShopsResult(this.aroundView).status.success)
        {
            // Shops are appended, not replaced, so each page grows the list; a new area, a new
            // search or a cleared field empties the list before its load starts.
            if ((WeShopAroundView.getShopsResult(this.aroundView) != null) && (WeShopAroundView.getShopsResult(this.aroundView).shops.size() > 0))
            {
                for (int i = 0; i < WeShopAroundView.getShopsResult(this.aroundView).shops.size(); i++)
                {
                    WeShopAroundView.getShops(this.aroundView).add(WeShopAroundView.getShopsResult(this.aroundView).shops.get(i));
                }
            }
            // The load step already copied these values when paging was present; copying them
            // again keeps them in step with the shops just appended.
            if (WeShopAroundView.getShopsResult(this.aroundView).paging != null)
            {
                WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getShopsResult(this.aroundView).paging.index);
                WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopsResult(this.aroundView).paging.count);
            }
            // The adapter is built once around the same shop list object the view owns, so later
            // pages only need a notify for their rows to appear.
            if (WeShopAroundView.getShopAdapter(this.aroundView) == null)
            {
                WeShopAroundView.setShopAdapter(this.aroundView, new ShopListAdapter(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getListSource(this.aroundView), WeShopAroundView.getShops(this.aroundView), WeShopAroundView.getShopList(this.aroundView)));
                WeShopAroundView.getShopList(this.aroundView).setAdapter(WeShopAroundView.getShopAdapter(this.aroundView));
            }
            else
            {
                WeShopAroundView.getShopAdapter(this.aroundView).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(this.aroundView).showPageInfo(WeShopAroundView.getShopsResult(this.aroundView).pageInfo);
            // Clearing loading lets the scroll listener request the next page again.
            WeShopAroundView.setLoading(this.aroundView, false);
        }
        else
        {
            // On a failed status, the server message is shown and loading ends, so a later scroll
            // can load again.
            WeShopAroundView.setLoading(this.aroundView, false);
            WeShopAroundView.showMessage(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getShopsResult(this.aroundView).status.message);
        }
    }
}
