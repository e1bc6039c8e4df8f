/*
 * Handles the negative button of the load error dialog by closing the host activity of the detail
 * view, reached through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class ErrorDialogExitListener
  implements DialogInterface.OnClickListener
{
	
  private LoadErrorDialog dialog;

  ErrorDialogExitListener(LoadErrorDialog dialog)
  {
	  this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
	  CommodityDetailPageView.getHostActivity(this.dialog.loader.view).finish();
  }
}
