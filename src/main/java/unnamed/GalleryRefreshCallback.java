/*
 * Reloads the gallery when a detail binding asks for a reload.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGalleryView;

public final class GalleryRefreshCallback implements DetailBinding 
{
	private CListGalleryView gallery;
	public GalleryRefreshCallback(CListGalleryView gallery)
	{
		this.gallery = gallery;
	}
	@Override
	public final void onReload() 
	{
		CListGalleryView.reload(this.gallery);
	}
}
