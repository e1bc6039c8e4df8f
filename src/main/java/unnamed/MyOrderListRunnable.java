/*
 * Runs on the UI thread after a page of orders has loaded. It merges the page into the view's
 * growing order list, shows that list, and then clears the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopMyOrderView;

import java.util.Iterator;

public final class MyOrderListRunnable
    implements Runnable
{

    public MyOrderListRunnable(WeShopMyOrderView view)
    {
        orderView = view;
    }

    public final void run()
    {
        // The footer is hidden whether or not the page has orders.
        WeShopMyOrderView.getFooterView(orderView).setVisibility(View.GONE);
        if(WeShopMyOrderView.getOrderResult(orderView).orders.size() > 0)
        {
            OrderGroup group;
            // Each group on the page is appended in order. The add runs in the loop's update
            // clause, after each next().
            for(Iterator iterator = WeShopMyOrderView.getOrderResult(orderView).orders.iterator(); iterator.hasNext(); WeShopMyOrderView.getOrders(orderView).add(group))
                group = (OrderGroup)iterator.next();

            // From page 2 on, the existing adapter gets the grown list and is refreshed. Page 1
            // builds a new adapter on the list and sets it on the list view.
            if(WeShopMyOrderView.getPage(orderView) > 1)
            {
                WeShopMyOrderView.getOrderAdapter(orderView).items = WeShopMyOrderView.getOrders(orderView);
                WeShopMyOrderView.getOrderAdapter(orderView).notifyDataSetChanged();
            } else
            {
                WeShopMyOrderView.setOrderAdapter(orderView, new MyOrderAdapter(orderView, WeShopMyOrderView.getActivity(orderView), WeShopMyOrderView.getListSource(orderView), WeShopMyOrderView.getOrders(orderView)));
                WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getOrderAdapter(orderView));
            }
        }
        // This line runs on both paths, including an empty page.
        WeShopMyOrderView.setLoading(orderView, false);
    }

    private WeShopMyOrderView orderView;
}
