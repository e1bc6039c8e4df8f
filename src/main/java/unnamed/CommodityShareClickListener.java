/*
 * Opens the share screen when a commodity detail page is clicked. It passes the page's action
 * item, the product title and the product's first picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ShareActivity;
import cn.zhui.client3660921.view.CommodityDetailPageView;

final class CommodityShareClickListener
  implements View.OnClickListener
{
	/**
	 * Gives access to both the page view and its loaded DetailData. They are read only when a
	 * click happens, so the data current at that moment is what gets sent.
	 */
	private DetailPopulator populator;

  CommodityShareClickListener(DetailPopulator populator)
  {
    this.populator = populator;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(CommodityDetailPageView.getHostActivity(populator.view), ShareActivity.class);
    // The share target gets the view's action item together with the product title.
    intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(populator.view));
    intent.putExtra("Title", populator.data.product.title);
    // An empty picture array sends "" instead of leaving the extra out, so ImageURL is always
    // present.
    if (populator.data.product.pictures.length > 0)
      intent.putExtra("ImageURL", populator.data.product.pictures[0]);
    else {
      intent.putExtra("ImageURL", "");
    }
    // The share screen starts from the same host activity that served as the intent's context.
    CommodityDetailPageView.getHostActivity(populator.view).startActivity(intent);
  }
}
