/*
 * Runnable that fetches user info with the stored session token and, when the status succeeds,
 * posts an updater to the view's handler.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable
{
  final WeShopPersonalCenterView view;

  public PersonalCenterLoader(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
	  ImageResult result = null;
    try
    {
      result = ApiClient.fetchUserInfo(WeShopPersonalCenterView.getContext(this.view), WeShopPersonalCenterView.getUserState(this.view).session.token);
      
      // A failed status does nothing and an exception is only printed, so the view stays unchanged
      // in both cases.
      if (result.status.success) {
    	  WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterUpdater(this, result));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
