/*
 * Confirms the range picked in a dialog on the order submit view. A click closes the dialog,
 * stores the range value in the view's submit info and shows it in the range label using the
 * order_range_format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3660921.component.MyRange;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class RangeDialogClickListener implements View.OnClickListener {

    private WeShopOrderSubmitView view;
    private Dialog dialog;
    private MyRange range;
    
    public RangeDialogClickListener(WeShopOrderSubmitView view, Dialog dialog, MyRange range){
        this.view = view;
        this.dialog = dialog;
        this.range = range;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        WeShopOrderSubmitView.getSubmitInfo(view).rangeValue = range.getValue();
        WeShopOrderSubmitView.getRangeText(view).setText(String.format(view.getResources()
                .getString(R.string.order_range_format), range.getValue()));
    }
}
