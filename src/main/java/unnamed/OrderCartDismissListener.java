/*
 * A dialog button handler that only dismisses the dialog. The cart view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class OrderCartDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public OrderCartDismissListener(WeShopOrderCartView view)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
