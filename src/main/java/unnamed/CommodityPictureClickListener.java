/*
 * When a picture is clicked, opens AlbumActivity from the detail view's host activity, passing the
 * view's picture list under "piclist"; the populator is kept only to reach that view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.AlbumActivity;
import cn.zhui.client3660921.view.CommodityDetailPageView;

final class CommodityPictureClickListener
  implements View.OnClickListener
{
  /**
   * Its view is read on each click, so the pictures sent are the ones the view holds at that
   * moment.
   */
  private DetailPopulator populator;

  CommodityPictureClickListener(DetailPopulator populator)
  {
    this.populator = populator;
  }

  public final void onClick(View v)
  {
    // Opens the album on the full picture array, not only the first picture shown, with
    // "isExtends" set to true.
    Intent intent = new Intent(CommodityDetailPageView.getHostActivity(populator.view), AlbumActivity.class);
    intent.putExtra("isExtends", true);
    intent.putExtra("piclist", CommodityDetailPageView.getPictures(populator.view));
    CommodityDetailPageView.getHostActivity(populator.view).startActivity(intent);
  }
}
