/*
 * Applies a freshly loaded page to a CListFullView's list. The page is shown either as feed items
 * through FullListAdapter or as plain entries through SimpleListAdapter. The task hides the
 * footer, clears both accumulated lists on a reload and appends the new page's items. Page 1
 * installs a new adapter, while later pages point the existing adapter at the grown list. It ends
 * by refreshing the footer and clearing the loading flag, which ListScrollListener checks before
 * starting another page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListFullView;

import java.util.ArrayList;

public final class ListRefreshTask implements Runnable {
	private CListFullView view;
	
	public ListRefreshTask(CListFullView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {
		CListFullView.getFooterView(view).setVisibility(View.GONE);
		// 若清空，则清空显示列表
		if (CListFullView.isReloading(view)) {
			CListFullView.getFeedItems(view).clear();
			CListFullView.getListEntries(view).clear();
		} else {
			// When this is not a reload, the list has one page and the feed list ends in a
			// NoticeItem, the current adapter is pointed back at that list and notified before
			// anything is appended.
			if (CListFullView.getFeedItems(view).size() > 0
					&& CListFullView.getFeedItems(view).get(
							CListFullView.getFeedItems(view).size() - 1) instanceof NoticeItem
					&& CListFullView.getPageCount(view) == 1) {
				FullListAdapter adapter = (FullListAdapter) CListFullView.getListView(view)
						.getAdapter();
				adapter.items = CListFullView.getFeedItems(view);
				adapter.notifyDataSetChanged();
			}
			if (CListFullView.getListEntries(view).size() > 0
					&& CListFullView.getListEntries(view).get(
							CListFullView.getListEntries(view).size() - 1) instanceof EmptyItem
					&& CListFullView.getPageCount(view) == 1) {
				SimpleListAdapter adapter = (SimpleListAdapter) CListFullView.getListView(view)
						.getAdapter();
				adapter.items = CListFullView.getListEntries(view);
				adapter.notifyDataSetChanged();
			}
		}
		// Feed items take precedence. Plain entries are used only when the loaded page has no feed
		// items, and a page with neither adds nothing.
		if (CListFullView.getListData(view).feedItems.size() > 0) {
			for (FeedItem item : (ArrayList<FeedItem>) CListFullView.getListData(view).feedItems) {
				CListFullView.getFeedItems(view).add(item);
			}
			// Only page 1 gets a new adapter. For example, page 2 appends its 10 items to the
			// existing 20 and notifies the adapter already on the list.
			if (CListFullView.getPage(view) > 1) {
				// If the adapter on the list is not a FullListAdapter, the exception is swallowed
				// and the rows are not updated.
				try {
					FullListAdapter adapter = (FullListAdapter) CListFullView.getListView(view)
							.getAdapter();
					adapter.items = CListFullView.getFeedItems(view);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListFullView.getListView(view).setAdapter(
						new FullListAdapter(view, CListFullView.getHostActivity(view), CListFullView.getListSource(view),
								CListFullView.getFeedItems(view)));
			}

		} else if (CListFullView.getListData(view).entries.size() > 0) {
			for (ListEntry entry : (ArrayList<ListEntry>) CListFullView.getListData(view).entries) {
				CListFullView.getListEntries(view).add(entry);
			}

			if (CListFullView.getPage(view) > 1) {
				try {
					SimpleListAdapter adapter = (SimpleListAdapter) CListFullView.getListView(view)
							.getAdapter();
					adapter.items = CListFullView.getListEntries(view);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListFullView.getListView(view).setAdapter(
						new SimpleListAdapter(view, CListFullView.getHostActivity(view), CListFullView.getListSource(view),
								CListFullView.getListEntries(view)));
			}

		}
		// The loading flag is cleared last, so a scroll cannot start another page until this one
		// has been fully applied.
		CListFullView.refreshFooter(view);
		CListFullView.setLoading(view, false);
		
	}

}
