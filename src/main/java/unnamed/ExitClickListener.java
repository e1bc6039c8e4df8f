package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridImgTxtView;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private GridImgTxtErrorRunnable owner;
    ExitClickListener(GridImgTxtErrorRunnable paramErrorDialogRunnable2)
    {
      this.owner = paramErrorDialogRunnable2;
    }
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      // Exit finishes the hosting activity, reached through the chain of owners back to the view.
      CListGridImgTxtView.activity(this.owner.owner.view).finish();
    }
}
