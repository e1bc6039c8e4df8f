/*
 * Rebinds the gallery's current list data to its hosting activity when detail data is reported
 * ready.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGalleryView;

public final class GalleryDataCallback implements DetailCallback 
{
	private CListGalleryView gallery;
	public GalleryDataCallback(CListGalleryView gallery)
	{
		this.gallery = gallery;
	}
	@Override
	public final void onDataReady() 
	{
		CListGalleryView.getActivity(this.gallery).bindData(CListGalleryView.getListData(this.gallery));
	}
}
