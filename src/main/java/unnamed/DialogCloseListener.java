/*
 * Click handler that dismisses the dialog given at construction whenever its view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class DialogCloseListener
  implements View.OnClickListener
{
  private Dialog dialog;

  public DialogCloseListener(WeShopOrderSubmitView view, Dialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
