/*
 * Handles a choice in a list dialog built from a StatusResult. An index below the action count
 * launches that action. The index just past the actions reruns the view's load task on a new
 * thread, unless hideRetry is set. For example, with 2 actions item 2 retries, and higher indexes
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3660921.view.CommodityDetailPageView;

public final class ItemsDialogListener
  implements DialogInterface.OnClickListener
{
  private Context context;
  private CommodityDetailPageView view;
  private CharSequence[] items;
  private StatusResult info;
  public ItemsDialogListener(CommodityDetailPageView view, StatusResult result, Context context, CharSequence[] items)
  {
    this.view = view;
	  this.info = result;
    this.context = context;
    this.items = items;
  }

  public final void onClick(DialogInterface dialog, int item)
  {
    if (item < this.info.actions.size()) {
      ActionLauncher.launch(context, (ActionItem)this.info.actions.get(item), null);
    }
    else if ((item == this.info.actions.size()) && (!this.info.hideRetry)) {
      new Thread(CommodityDetailPageView.getLoadTask(this.view)).start();
    }
  }
}
