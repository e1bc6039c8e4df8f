package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridImgTxtView;

final class GridImgTxtRetryListener implements DialogInterface.OnClickListener {
    private GridImgTxtErrorRunnable owner;
    GridImgTxtRetryListener(GridImgTxtErrorRunnable paramErrorDialogRunnable2)
    {
      this.owner = paramErrorDialogRunnable2;
    }
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      // The loading dialog is shown first, then the view's load task is restarted on a new thread.
      CListGridImgTxtView.getLoadingDialog(this.owner.owner.view).show();
      new Thread(CListGridImgTxtView.getLoadTask(this.owner.owner.view)).start();
    }
}
