/*
 * Merges the gallery's latest list data into its shown lists, then rebinds the adapters and
 * releases the loading flag. A refresh clears both lists first. Otherwise it drops trailing
 * placeholder items before appending. Feed items take priority over entries. Page 1 installs a new
 * adapter, and later pages update the existing adapter in place. Finally it binds the list data to
 * the activity and clears loading.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryUpdateTask implements Runnable 
{
	private CListGalleryView gallery;
	public GalleryUpdateTask(CListGalleryView gallery)
	{
		this.gallery = gallery;
	}
	@Override
	public final void run() 
	{
		// On refresh, clearing both lists here means the check below sees them empty, so
		// initTitles runs instead of updateTitles.
		if(CListGalleryView.isRefresh(this.gallery))
		{
			CListGalleryView.getFeedItems(this.gallery).clear();
			CListGalleryView.getEntries(this.gallery).clear();
		}
		else
		{
			// Drop the trailing "load more" placeholders before appending the new page
			if(CListGalleryView.getFeedItems(this.gallery).size()>0&&CListGalleryView.getFeedItems(this.gallery).get(CListGalleryView.getFeedItems(this.gallery).size()-1) instanceof NoticeItem)
			{
				CListGalleryView.getFeedItems(this.gallery).remove(CListGalleryView.getFeedItems(this.gallery).size()-1);
				// With a single page count, the adapter is pointed at the shortened list and
				// refreshed right away.
				if(CListGalleryView.getPageCount(this.gallery)==1)
				{
					GalleryImageAdapter adapter = (GalleryImageAdapter)CListGalleryView.getGallery(this.gallery).getAdapter();
					adapter.items = CListGalleryView.getFeedItems(this.gallery);
					adapter.notifyDataSetChanged();
				}
			}
			// EmptyItem is the entries list's counterpart of the NoticeItem removed above.
			if(CListGalleryView.getEntries(this.gallery).size()>0&&CListGalleryView.getEntries(this.gallery).get(CListGalleryView.getEntries(this.gallery).size()-1) instanceof EmptyItem)
			{
				CListGalleryView.getEntries(this.gallery).remove(CListGalleryView.getEntries(this.gallery).size()-1);
				if(CListGalleryView.getPageCount(this.gallery)==1)
				{
					GalleryThumbAdapter adapter = (GalleryThumbAdapter)CListGalleryView.getGallery(this.gallery).getAdapter();
					adapter.images = CListGalleryView.getEntries(this.gallery);
					adapter.notifyDataSetChanged();
				}
			}
		}
		// Titles are updated in place when items are already shown. They are initialised only when
		// both lists are empty.
		if(CListGalleryView.getFeedItems(this.gallery).size()>0 || CListGalleryView.getEntries(this.gallery).size()>0)
		{
			CListGalleryView.updateTitles(this.gallery, CListGalleryView.getListData(this.gallery).titles);
		}
		else
		{
			this.gallery.initTitles(CListGalleryView.getListData(this.gallery).titles);
		}
		// Entries are used only when the new data has no feed items at all.
		if(CListGalleryView.getListData(this.gallery).feedItems.size()>0)
		{
			for(FeedItem item:(ArrayList<FeedItem>)CListGalleryView.getListData(this.gallery).feedItems)
			{
				CListGalleryView.getFeedItems(this.gallery).add(item);
			}
			int firstVisibleItem = CListGalleryView.getListData(this.gallery).paging.firstVisibleItem;
			int pageIndex = CListGalleryView.getPageIndex(this.gallery);
			// Later pages keep the adapter and swap in the grown list. Page 1 gets a new adapter,
			// whose constructor takes the list from the gallery.
			if(pageIndex>1)
			{
				try
				{
					GalleryImageAdapter adapter = (GalleryImageAdapter)CListGalleryView.getGallery(this.gallery).getAdapter();
					adapter.items = CListGalleryView.getFeedItems(this.gallery);
					adapter.notifyDataSetChanged();
				}
				catch (Exception e) {}
			}
			else
			{
				CListGalleryView.getGallery(this.gallery).setAdapter(new GalleryImageAdapter(this.gallery,CListGalleryView.getActivity(this.gallery)));
			}
		}
		else if(CListGalleryView.getListData(this.gallery).entries.size()>0)
		{
			for(ListEntry item:(ArrayList<ListEntry>)CListGalleryView.getListData(this.gallery).entries)
			{
				CListGalleryView.getEntries(this.gallery).add(item);
			}
			int firstVisibleItem = CListGalleryView.getListData(this.gallery).paging.firstVisibleItem;
			int pageIndex = CListGalleryView.getPageIndex(this.gallery);
			if(pageIndex>1)
			{
				try
				{
					GalleryThumbAdapter adapter = (GalleryThumbAdapter)CListGalleryView.getGallery(this.gallery).getAdapter();
					adapter.images = CListGalleryView.getEntries(this.gallery);
					adapter.notifyDataSetChanged();
				}
				catch (Exception e) {}
			}
			else
			{
				CListGalleryView.getGallery(this.gallery).setAdapter(new GalleryThumbAdapter(this.gallery,CListGalleryView.getActivity(this.gallery)));
			}
		}
		CListGalleryView.getActivity(this.gallery).bindData(CListGalleryView.getListData(this.gallery));
		// Loading is cleared last, after all list changes, so the select listener's next-page
		// check cannot start a fetch mid-merge.
		CListGalleryView.setLoading(this.gallery,false);
	}
}
