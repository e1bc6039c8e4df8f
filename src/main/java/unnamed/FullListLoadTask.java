/*
 * Loads one page of the CListFullView's list on a worker thread: it sets the loading flag, fetches
 * through ApiClient.loadList, stores the result on the view, and either posts a status error to
 * the view's handler or calls onDataLoaded.
 */
package unnamed;

import cn.zhui.client3660921.view.CListFullView;

/**
 * Loads the current page off the UI thread and sends results back through the view's handler.
 */
public final class FullListLoadTask implements Runnable {
	final CListFullView view;

	public FullListLoadTask(CListFullView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {
		// 标记为正在加载数据
		CListFullView.setLoading(view, true);
		try {
			// The request uses the view's action, current page and cache setting, with an empty
			// string and 0 as the other arguments.
			CListFullView.setListData(view,
					ApiClient.loadList(CListFullView.getHostActivity(view),
							CListFullView.getActionItem(view), "",
							CListFullView.getPage(view), 0,
							CListFullView.useCache(view)));
			// First-load is cleared as soon as a response arrives, even a failed one; on an
			// exception it stays set.
			CListFullView.setFirstLoad(view, false);
			// A failed status posts an error display; a success hands off to onDataLoaded.
			if (!CListFullView.getListData(view).status.success) {
				CListFullView.getHandler(view).post(new ListResultPoster(this, CListFullView.getListData(view).status,
						CListFullView.getListData(view).status.message));

			} else {
				CListFullView.onDataLoaded(view);
			}
		} catch (Exception exception) {
			// On an exception the loading flag is cleared here and an error dialog is posted.
			CListFullView.setLoading(view, false);
			CListFullView.getHandler(view).post(
					new ErrorDialogRunnable(this, exception));
		}
	}
}
