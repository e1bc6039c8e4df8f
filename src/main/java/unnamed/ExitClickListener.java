/*
 * Dialog button handler that finishes the grid view's activity, reaching it through the error
 * runnable's owner and that owner's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridImgTxtView;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private GridImgTxtErrorRunnable owner;
    ExitClickListener(GridImgTxtErrorRunnable errorRunnable)
    {
      this.owner = errorRunnable;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
      CListGridImgTxtView.activity(this.owner.owner.view).finish();
    }
}
