/*
 * Runnable posted by the loader that applies a successful user info result: it marks the user
 * state as loaded, updates the count and status labels, and stores the result's data as the avatar
 * when that data is present.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater
  implements Runnable
{
  private PersonalCenterLoader outer;
  private ImageResult result;

  PersonalCenterUpdater(PersonalCenterLoader parent, ImageResult result)
  {
    this.outer = parent;
    this.result = result;
  }

  public final void run()
  {
    WeShopPersonalCenterView.getUserState(this.outer.view).loaded = true;
    
    // The post-increment shows the count before adding one; for example, a count of 4 is shown as
    // 4 and stored as 5.
    WeShopPersonalCenterView.getCountText(this.outer.view).setText(WeShopPersonalCenterView.getContext(this.outer.view).getResources().getString(R.string.personal_center_count_label) + " " + WeShopPersonalCenterView.getUserState(this.outer.view).count++);
    
    WeShopPersonalCenterView.getStatusText(this.outer.view).setText(WeShopPersonalCenterView.getContext(this.outer.view).getResources().getString(R.string.favorite_added));

    if (this.result.data != null)
      WeShopPersonalCenterView.getUserState(this.outer.view).avatar = this.result.data;
  }
}
