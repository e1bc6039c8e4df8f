/*
 * Runnable that hides the personal center's loading view by setting it to GONE, which also removes
 * it from the layout.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterHideTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
    WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
  }
}
