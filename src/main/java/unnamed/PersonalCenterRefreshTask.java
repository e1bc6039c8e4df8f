/*
 * Runnable that calls the personal center view's static refresh method for the view it holds.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterRefreshTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
    WeShopPersonalCenterView.refresh(this.view);
  }
}
