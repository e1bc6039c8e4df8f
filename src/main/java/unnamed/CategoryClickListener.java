/*
 * Click handler for a category name: it records the tapped action on the adapter's view, then asks
 * that view to refresh its selection.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGridImgTxtView;

final class CategoryClickListener implements View.OnClickListener {
    private CategoryAdapter adapter;
	private ActionItem item;
    CategoryClickListener(CategoryAdapter adapter, ActionItem item)
    {
      this.adapter = adapter;
      this.item = item;
    }
    @Override
    public final void onClick(View v)
    {
      CListGridImgTxtView.selectAction(this.adapter.view, this.item);
      CListGridImgTxtView.refreshSelection(this.adapter.view);
    }
}
