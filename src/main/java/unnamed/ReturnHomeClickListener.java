/*
 * Returns from the order list to the main screen when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.main;
import cn.zhui.client3660921.view.WeShopMyOrderView;

public final class ReturnHomeClickListener implements View.OnClickListener
{
    private WeShopMyOrderView orderView;

    /**
     * 返回首页按钮点击监听器构造器
     *
     * @param view 我的订单页面视图对象
     */
    public ReturnHomeClickListener(WeShopMyOrderView view)
    {
        orderView = view;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View v)
    {
        // 返回主页面
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing main instance and
        // hands this intent to that instance instead of creating a new one. setFlags comes first
        // because it replaces all flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}
