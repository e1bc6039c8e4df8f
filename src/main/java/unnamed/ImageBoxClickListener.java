package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class ImageBoxClickListener
  implements View.OnClickListener
{
	private DetailPopulator populator;

  ImageBoxClickListener(DetailPopulator p)
  {
    this.populator = p;
  }

  public final void onClick(View arg0)
  {
    // The image box action is read from the view at click time, not when binding.
    ActionLauncher.launch(populator.activity, CommodityDetailPageView.getImageBoxAction(populator.view), null);
  }
}
