/*
 * Refetches the gallery's list for a clicked thumbnail by using the entry's parameter as the
 * request's action parameter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGalleryView;

final class ThumbClickListener implements View.OnClickListener 
{
	private GalleryThumbAdapter adapter;
	private ListEntry item;
	ThumbClickListener(GalleryThumbAdapter adapter, ListEntry item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View v) 
	{
		// Returning to page 1 with refresh set makes the update task clear both lists and build a
		// new adapter.
		CListGalleryView.setPageIndex(this.adapter.gallery, 1);
		CListGalleryView.getRequestItem(this.adapter.gallery).actionParam =  this.item.param;
		CListGalleryView.setRefresh(this.adapter.gallery, true);
		// A new loading dialog is stored on the gallery because the fetch task dismisses whatever
		// dialog the gallery holds.
		CListGalleryView.setLoadingDialog(this.adapter.gallery,LoadingDialog.create(v.getContext()));
		CListGalleryView.getLoadingDialog(this.adapter.gallery).show();
		new Thread(CListGalleryView.getFetchTask(this.adapter.gallery)).start();
	}
}
