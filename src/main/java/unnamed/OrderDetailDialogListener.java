/*
 * Dialog button handler that dismisses the dialog for any button pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopOrderDetailPage;

public final class OrderDetailDialogListener
  implements DialogInterface.OnClickListener
{
  public OrderDetailDialogListener(WeShopOrderDetailPage page)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
