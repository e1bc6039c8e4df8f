package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class ErrorDialogExitListener
  implements DialogInterface.OnClickListener
{
	
  private LoadErrorDialog dialog;

  ErrorDialogExitListener(LoadErrorDialog a)
  {
	  this.dialog = a;
  }

  public final void onClick(DialogInterface a, int b)
  {
	  // Choosing this button finishes the whole host activity, not just the dialog.
	  CommodityDetailPageView.getHostActivity(this.dialog.loader.view).finish();
  }
}
