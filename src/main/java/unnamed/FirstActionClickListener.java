/*
 * Handles clicks on the primary button by launching the view's primary action with the populator's
 * activity; the action is read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class FirstActionClickListener
  implements View.OnClickListener
{
  private DetailPopulator populator;

  FirstActionClickListener(DetailPopulator populator)
  {
    this.populator = populator;
  }

  public final void onClick(View v)
  {
    ActionLauncher.launch(populator.activity, CommodityDetailPageView.getPrimaryAction(populator.view), null);
  }
}
