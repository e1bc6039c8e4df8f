/*
 * Makes the clicked title's action item the gallery's selected item and reloads the gallery with
 * it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGalleryView;

final class TitleClickListener implements View.OnClickListener 
{
	private GalleryTitleAdapter adapter;
	private ActionItem item;
	TitleClickListener(GalleryTitleAdapter adapter, ActionItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View v) 
	{
		CListGalleryView.setSelectedItem(this.adapter.gallery, this.item);
		CListGalleryView.reload(this.adapter.gallery);
	}
}
