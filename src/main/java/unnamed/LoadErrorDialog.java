/*
 * Runs on the handler's thread to show the loader's exception message in a dialog. Its buttons
 * either retry the load or close the host activity. Any failure while showing the dialog is caught
 * and only its stack trace is printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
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
      new AlertDialog.Builder(CommodityDetailPageView.getHostActivity(this.loader.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorDialogRetryListener( this)).setNegativeButton(R.string.cancel, new ErrorDialogExitListener(this)).show();
    } catch (Exception e) {
        e.printStackTrace();
    }
  }
}
