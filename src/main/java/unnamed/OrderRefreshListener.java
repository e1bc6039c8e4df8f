/*
 * Reloads the order list from its first page when an activity returns result code 60235, whatever
 * the request code. It empties the list, resets the page index to 1 and runs the view's load task
 * on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.WeShopMyOrderView;

public final class OrderRefreshListener implements ActivityResultListener
{
    private WeShopMyOrderView orderView;

    /**
     * 订单列表部件活动回调监听器构造函数
     *
     * @param view 订单列表部件
     */
    public OrderRefreshListener(WeShopMyOrderView view)
    {
        orderView = view;
    }

    /**
     * 活动回调监听器处理接口方法
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        返回的Intent数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == 60235)
        {
            WeShopMyOrderView.getOrders(orderView).clear();
            WeShopMyOrderView.setPageIndex(orderView, 1);
            new Thread(WeShopMyOrderView.getLoadTask(orderView)).start();
        }
    }
}
