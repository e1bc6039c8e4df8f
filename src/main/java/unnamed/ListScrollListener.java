/*
 * Scroll callback that starts loading the next page of a CListFullView when the user reaches the
 * bottom.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListFullView;

public final class ListScrollListener
	implements OnScrollListener {
	private CListFullView view;

	public ListScrollListener(CListFullView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list must overflow the screen, its last item must be visible, and firstVisibleItem
		// must differ from the one recorded last time.
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != CListFullView.getLastItemIndex(view)) {
			// The index is recorded even when no load follows, so the same bottom position does
			// not trigger a load later.
			CListFullView.setLastItemIndex(view, firstVisibleItem);
			if (CListFullView.getPage(view) < CListFullView
					.getPageCount(view)
					&& !CListFullView.isLoading(view)) {
				CListFullView.setReloading(view, false);
				CListFullView.nextPage(view);
				// The footer is made visible before the load runnable starts on its own thread.
				CListFullView.getFooterView(view).setVisibility(
						View.VISIBLE);
				(new Thread(CListFullView.getLoadRunnable(view))).start();
			}
		}
	}
}
