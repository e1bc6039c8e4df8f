/*
 * Fetches one page of list data for the gallery on a worker thread and stores it on the gallery.
 * It uses the gallery's request item, page index and cache setting. On a successful status it
 * hands off to onDataLoaded. A failed status or a thrown exception is posted to the gallery's
 * handler for display.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGalleryView;

public final class GalleryFetchTask implements Runnable 
{
	final CListGalleryView gallery;
	public GalleryFetchTask(CListGalleryView gallery)
	{
		this.gallery = gallery;
	}
	@Override
	public final void run() 
	{
		// The loading flag is set before the request so the item-select listener does not start a
		// second fetch. This method clears it only when an exception is thrown.
		CListGalleryView.setLoading(this.gallery,true);
		try
		{
	    	CListGalleryView.setListData(this.gallery,ApiClient.loadList(CListGalleryView.getActivity(this.gallery),CListGalleryView.getRequestItem(this.gallery),"",CListGalleryView.getPageIndex(this.gallery),0,CListGalleryView.useCache(this.gallery)));
	    	CListGalleryView.setFirstLoad(this.gallery,false);
	    	// The dialog is dismissed whether or not the status succeeded.
	    	CListGalleryView.getLoadingDialog(this.gallery).dismiss();
	    	if(CListGalleryView.getListData(this.gallery).status.success)
	    	{
	    		CListGalleryView.onDataLoaded(this.gallery);
	    	}
	    	else
	    	{
	    		// The failed status and its message are posted to the handler rather than shown
	    		// directly, since this runs off the UI thread.
	    		this.gallery.handler.post(new GalleryStatusRunnable(this,CListGalleryView.getListData(this.gallery).status,
	    				CListGalleryView.getListData(this.gallery).status.message));
	    	}
		}catch(Exception e){
			CListGalleryView.getLoadingDialog(this.gallery).dismiss();
			CListGalleryView.setLoading(this.gallery,false);
			this.gallery.handler.post(new FetchErrorRunnable(this,e));
		}
	}
}
