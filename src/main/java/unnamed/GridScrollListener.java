/*
 * Scroll listener that loads the next page of a grid once its last item comes into view.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3660921.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
	private CListGridImgTxtView view;

	public GridScrollListener(CListGridImgTxtView gridView) {
		super();
		this.view = gridView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Every condition must hold: the grid overflows the screen, the last item is visible, this
		// position has not already triggered a load, pages remain, and no load is running. For
		// example, 20 items with 8 visible from index 12 fires once for index 12.
		if (visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != CListGridImgTxtView.getLastItemIndex(this.view)
				&& CListGridImgTxtView.getPageIndex(this.view) < CListGridImgTxtView
						.getPageCount(this.view)
				&& !CListGridImgTxtView.isLoading(this.view)) {
			CListGridImgTxtView.setLastItemIndex(this.view,
					firstVisibleItem);
			
			CListGridImgTxtView.setReloading(this.view, false);
			
			// The page index advances and the loading dialog appears before the load task starts
			// on a new thread.
			CListGridImgTxtView.nextPage(this.view);
			CListGridImgTxtView.getLoadingDialog(this.view)
					.show();
			new Thread(
					CListGridImgTxtView
							.getLoadTask(this.view))
					.start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
	}


}
