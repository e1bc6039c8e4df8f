/*
 * Runnable that merges a freshly loaded page from getListData into the view's lists and grid
 * adapter. A reload clears both item lists; otherwise trailing NoticeItem or EmptyItem
 * placeholders are removed. Paging controls are set next, then the new feed items or entries are
 * appended, and the adapter is either notified or replaced. It finishes by clearing the loading
 * flag, binding the data to the activity and dismissing the loading dialog.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ListRefresher implements Runnable {
    private CListGridImgTxtView view;

    public ListRefresher(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (CListGridImgTxtView.isReloading(this.view)) {
            CListGridImgTxtView.feedItems(this.view).clear();
            CListGridImgTxtView.imageItems(this.view).clear();
        } else {
            // drop the trailing "loading" placeholders before appending the new page
            if (CListGridImgTxtView.feedItems(this.view).size() > 0
                    && (CListGridImgTxtView.feedItems(this.view).get(CListGridImgTxtView.feedItems(this.view).size() - 1) instanceof NoticeItem)) {
                CListGridImgTxtView.feedItems(this.view).remove(CListGridImgTxtView.feedItems(this.view).size() - 1);
                // With a single column the adapter is refreshed at once so the placeholder
                // disappears before the append.
                if (CListGridImgTxtView.columnCount(this.view) == 1) {
                    GridItemAdapter adapter = (GridItemAdapter) CListGridImgTxtView.gridView(this.view).getAdapter();
                    adapter.items = CListGridImgTxtView.feedItems(this.view);
                    adapter.notifyDataSetChanged();
                }
            }
            if (CListGridImgTxtView.imageItems(this.view).size() > 0
                    && (CListGridImgTxtView.imageItems(this.view).get(CListGridImgTxtView.imageItems(this.view).size() - 1) instanceof EmptyItem)) {
                CListGridImgTxtView.imageItems(this.view).remove(CListGridImgTxtView.imageItems(this.view).size() - 1);
                if (CListGridImgTxtView.columnCount(this.view) == 1) {
                    ImageAdapter imageAdapter = (ImageAdapter) CListGridImgTxtView.gridView(this.view).getAdapter();
                    imageAdapter.images = CListGridImgTxtView.imageItems(this.view);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
        // The check runs before the new page is appended, so after a reload or on the first load
        // both lists are empty and setPageItems is used instead.
        if ((CListGridImgTxtView.feedItems(this.view).size() > 0)
                || (CListGridImgTxtView.imageItems(this.view).size() > 0)) {
            CListGridImgTxtView.showPageItems(this.view, CListGridImgTxtView.getListData(this.view).paging);
        } else {
            this.view.setPageItems(CListGridImgTxtView.getListData(this.view).paging);
        }
        // Feed items take precedence; entries are used only when the page has no feed items.
        if (CListGridImgTxtView.getListData(this.view).feedItems.size() > 0) {
            for (FeedItem item : (ArrayList<FeedItem>) CListGridImgTxtView.getListData(this.view).feedItems) {
                CListGridImgTxtView.feedItems(this.view).add(item);
            }
            // A page index above 1 means appending: the current adapter gets the grown list and is
            // notified. Any failure of the cast or notify is caught and ignored, and run
            // continues.
            if (CListGridImgTxtView.getPageIndex(this.view) > 1) {
            	try {
					GridItemAdapter adapter = (GridItemAdapter) CListGridImgTxtView.gridView(this.view).getAdapter();
                    adapter.items = CListGridImgTxtView.feedItems(this.view);
                    adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
                
            } else {
                // Page 1 installs a new adapter, which reads the feed list in its constructor.
                CListGridImgTxtView.gridView(this.view).setAdapter(new GridItemAdapter(this.view, CListGridImgTxtView.activity(this.view)));
            }
        } else if (CListGridImgTxtView.getListData(this.view).entries.size() > 0) {
            for (ListEntry entry : (ArrayList<ListEntry>) CListGridImgTxtView.getListData(this.view).entries) {
                CListGridImgTxtView.imageItems(this.view).add(entry);
            }
            if (CListGridImgTxtView.getPageIndex(this.view) > 1) {
            	try {
					ImageAdapter imageAdapter = (ImageAdapter) CListGridImgTxtView.gridView(this.view).getAdapter();
                    imageAdapter.images = CListGridImgTxtView.imageItems(this.view);
                    imageAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
                
            } else {
                // Page 1 installs a new ImageAdapter, which reads the image list in its
                // constructor.
                CListGridImgTxtView.gridView(this.view).setAdapter(new ImageAdapter(this.view, CListGridImgTxtView.activity(this.view)));
            }
        }
        // The loading flag is cleared before the activity binds the data and the dialog is
        // dismissed.
        CListGridImgTxtView.setLoading(this.view, false);
        CListGridImgTxtView.activity(this.view).bindData(CListGridImgTxtView.getListData(this.view));
        CListGridImgTxtView.getLoadingDialog(this.view).dismiss();
    }
}
