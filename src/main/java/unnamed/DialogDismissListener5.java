package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class DialogDismissListener5
  implements DialogInterface.OnClickListener
{
  /**
   * The view argument is ignored; any button simply closes the dialog.
   */
  public DialogDismissListener5(WeShopOrderSubmitView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
