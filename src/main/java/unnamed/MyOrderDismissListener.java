/*
 * A dialog button handler that only dismisses the dialog. The order view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopMyOrderView;

public final class MyOrderDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public MyOrderDismissListener(WeShopMyOrderView view)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
