/*
 * Handles clicks on the notice box by launching the view's notice action with the populator's
 * activity; the action is read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CommodityDetailPageView;

final class NoticeClickListener
  implements View.OnClickListener
{
	private DetailPopulator populator;

  NoticeClickListener(DetailPopulator populator)
  {
	  this.populator = populator;
  }

  public final void onClick(View v)
  {
    ActionLauncher.launch(populator.activity, CommodityDetailPageView.getNoticeAction(populator.view), null);
  }
}
