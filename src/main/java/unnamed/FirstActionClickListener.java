package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class FirstActionClickListener
  implements View.OnClickListener
{
  private DetailPopulator populator;

  FirstActionClickListener(DetailPopulator l)
  {
    this.populator = l;
  }

  public final void onClick(View arg0)
  {
    // The primary action is read from the view at click time, not when binding.
    ActionLauncher.launch(populator.activity, CommodityDetailPageView.getPrimaryAction(populator.view), null);
  }
}
