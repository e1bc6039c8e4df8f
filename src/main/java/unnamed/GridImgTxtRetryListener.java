/*
 * The retry button of the load-error dialog. It reaches the grid view through the error runnable
 * and its PageLoader, then reruns that view's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridImgTxtView;

final class GridImgTxtRetryListener implements DialogInterface.OnClickListener {
    private GridImgTxtErrorRunnable owner;
    GridImgTxtRetryListener(GridImgTxtErrorRunnable errorRunnable)
    {
      this.owner = errorRunnable;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
      // The loading dialog is shown first, then the view's load task is restarted on a new thread.
      CListGridImgTxtView.getLoadingDialog(this.owner.owner.view).show();
      // Each tap starts a separate thread, so repeated retries can run loads side by side.
      new Thread(CListGridImgTxtView.getLoadTask(this.owner.owner.view)).start();
    }
}
