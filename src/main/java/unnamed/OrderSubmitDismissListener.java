/*
 * Dialog button listener whose onClick dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener
  implements DialogInterface.OnClickListener
{
  /**
   * The view argument is ignored; any button simply closes the dialog.
   */
  public OrderSubmitDismissListener(WeShopOrderSubmitView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
