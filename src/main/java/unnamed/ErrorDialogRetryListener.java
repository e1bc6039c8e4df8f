/*
 * Handles the retry button of the load error dialog. It shows the progress dialog again, then runs
 * the view's load task on a new thread so the page is fetched once more.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class ErrorDialogRetryListener
  implements DialogInterface.OnClickListener
{
	 private LoadErrorDialog dialog;

	  ErrorDialogRetryListener(LoadErrorDialog dialog)
	  {
		  this.dialog = dialog;
	  }

	  public final void onClick(DialogInterface dialog, int which)
	  {
		  CommodityDetailPageView.getProgressDialog(this.dialog.loader.view).show();
		  new Thread(CommodityDetailPageView.getLoadTask(this.dialog.loader.view)).start();
	  }
}
