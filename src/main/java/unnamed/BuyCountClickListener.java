/*
 * Shows the count picker for an order view and keeps all its state on WeShopOrderSubmitView
 * through static accessors: the dialog, the pending count and the item info. The first click
 * builds the dialog, writes the stock, sets up the MyRange picker and wires
 * BuyCountChangeListener, DialogConfirmClickListener and DialogCancelClickListener. Each of these
 * holds this listener and reaches the order view through it. Later clicks only show the stored
 * dialog again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MyRange;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

/**
 * Opens the buy-count picker dialog. The dialog is built on the first click and reused on later
 * clicks.
 */
public final class BuyCountClickListener implements View.OnClickListener
{
    /**
     * Shared with the change, confirm and cancel listeners, which read it through this object.
     */
    final WeShopOrderSubmitView orderView;

    /**
     * 数量选择窗口点击监听器
     *
     * @param view 订单提交动作弹出页部件视图
     */
    public BuyCountClickListener(WeShopOrderSubmitView view)
    {
        orderView = view;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View v)
    {
        // pendingCount is reset to the committed buyCount on every open, so the change listener
        // compares against that value.
        WeShopOrderSubmitView.setPendingCount(orderView, WeShopOrderSubmitView.getItemInfo(orderView).buyCount);

        if (WeShopOrderSubmitView.getCountDialog(orderView) == null)
        {
            // The dialog is stored on the order view, so it lasts as long as that view and every
            // later click finds it.
            WeShopOrderSubmitView.setCountDialog(orderView, new Dialog(WeShopOrderSubmitView.getActivity(orderView)));
            // The feature must be requested before setContentView.
            WeShopOrderSubmitView.getCountDialog(orderView).requestWindowFeature(Window.FEATURE_NO_TITLE);
            WeShopOrderSubmitView.getCountDialog(orderView).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getCountDialog(orderView).setContentView(R.layout.dialog_countpicker);
            // The dialog is shown first and its stock text and picker are filled afterwards; the
            // stock is written only here, so a reused dialog still shows the stock read when it
            // was built.
            WeShopOrderSubmitView.getCountDialog(orderView).show();

            // 显示库存
            ((TextView) WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.tv_stock_count)).setText("" + WeShopOrderSubmitView.getItemInfo(orderView).stock);

            // 动态生成CountPicker View对象
            new MyRange(WeShopOrderSubmitView.getActivity(orderView));
            MyRange range = (MyRange) WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.cp_actual_count);
            range.setCount(WeShopOrderSubmitView.getItemInfo(orderView).buyCount);
            // The picker starts at the current buyCount and is capped at the item's stock.
            range.setMax(WeShopOrderSubmitView.getItemInfo(orderView).stock);
            // The listener is attached after setCount and setMax, so it is not yet in place while
            // they run.
            range.setOnChange(new BuyCountChangeListener(this));

            // Confirm and cancel each get a listener holding this object, through which they reach
            // the order view and its pending count.
            WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.btn_options_confirm).setOnClickListener(new DialogConfirmClickListener(this));
            WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.btn_options_cancel).setOnClickListener(new DialogCancelClickListener(this));
        }
        else
        {
            // A reused dialog keeps its picker state from the last time it was shown.
            WeShopOrderSubmitView.getCountDialog(orderView).show();
        }
    }
}
