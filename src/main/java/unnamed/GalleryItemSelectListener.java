/*
 * Reacts to selection changes in the gallery. It lets the activity's slide layout take touches
 * only at position 0. When the last item of the loaded pages is selected and more pages remain, it
 * starts fetching the next page on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.view.CListGalleryView;

public final class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener 
{
	private CListGalleryView gallery;
	private ListData info;
	public GalleryItemSelectListener(CListGalleryView gallery,ListData info)
	{
		this.gallery = gallery;
		this.info = info;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
    		int position, long id) 
	{

		if(position==0)
		{
			CListGalleryView.getActivity(this.gallery).slideLayout.setTouchable(true);
		}
		else
		{
			CListGalleryView.getActivity(this.gallery).slideLayout.setTouchable(false);
		}
		// Reaching the last item of the loaded pages starts loading the next page
		if(this.info.feedItems.size()*CListGalleryView.getPageIndex(this.gallery)-1 == position && CListGalleryView.getPageIndex(this.gallery)<CListGalleryView.getPageCount(this.gallery)&&!CListGalleryView.isLoading(this.gallery))
		{
			// Example: with 10 feed items in the list data given at construction and page index 2,
			// the condition fires at position 19. It also needs page index below page count and no
			// load already running. Clearing refresh makes the update append instead of clear.
			CListGalleryView.setRefresh(this.gallery, false);
			CListGalleryView.nextPage(this.gallery);
			new Thread(CListGalleryView.getFetchTask(this.gallery)).start();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) 
	{
		
	}
}
