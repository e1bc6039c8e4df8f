/*
 * Handles clicks on the secondary button by launching the view's secondary action with the
 * populator's activity; the action is read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class SecondActionClickListener
  implements View.OnClickListener
{
  private DetailPopulator populator;

  SecondActionClickListener(DetailPopulator populator)
  {
    this.populator = populator;
  }

  public final void onClick(View v)
  {
    ActionLauncher.launch(populator.activity, CommodityDetailPageView.getSecondaryAction(populator.view), null);
  }
}
