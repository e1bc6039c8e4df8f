package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class LoadErrorDialog
  implements Runnable
{
  private Exception error;
  final DetailLoader loader;

  LoadErrorDialog(DetailLoader loader, Exception e)
  {
	  this.loader = loader;
    this.error = e;
  }

  public final void run()
  {
    try
    {
      // Shows the exception message with retry and exit buttons; any failure while building or
      // showing the dialog is only printed.
      new AlertDialog.Builder(CommodityDetailPageView.getHostActivity(this.loader.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener( this)).setNegativeButton(2131165225, new ErrorDialogExitListener(this)).show();
    } catch (Exception e) {
        e.printStackTrace();
    }
  }
}
