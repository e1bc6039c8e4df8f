/*
 * On click, closes the coupon dialog first and then refreshes the coupon activity, so the list is
 * reloaded once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3660921.MyCouponActivity;

public final class DismissCouponListener implements View.OnClickListener {

    private Dialog dialog;
    private MyCouponActivity activity;

    public DismissCouponListener(MyCouponActivity activity, Dialog dialog) 
    {
    	this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) 
    {
        dialog.dismiss();
        MyCouponActivity.refresh(activity);
    }
}
