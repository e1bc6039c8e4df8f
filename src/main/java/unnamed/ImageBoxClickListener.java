/*
 * Handles clicks on the image box button by launching the view's image box action with the
 * populator's activity; the action is read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class ImageBoxClickListener
  implements View.OnClickListener
{
	private DetailPopulator populator;

  ImageBoxClickListener(DetailPopulator populator)
  {
    this.populator = populator;
  }

  public final void onClick(View v)
  {
    ActionLauncher.launch(populator.activity, CommodityDetailPageView.getImageBoxAction(populator.view), null);
  }
}
