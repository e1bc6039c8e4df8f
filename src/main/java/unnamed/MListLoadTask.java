/*
 * Background runnable that fetches one page of 20 coupon items for MListView and stores the result
 * on it. A failed status posts a toast task; a non-empty successful result updates page index,
 * page count and the last-page flag from the paging data, then calls updateList; an empty
 * successful result changes nothing. Exceptions are printed and posted as an error toast.
 */
package unnamed;

import cn.zhui.client3660921.view.MListView;

public final class MListLoadTask implements Runnable {

	final MListView listView;

	public MListLoadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		try {
			MListView.setListResult(this.listView,
					ApiClient.getCouponList(MListView.getActivity(this.listView),
							MListView.getListConfig(this.listView).actionParam,
							MListView.getPageIndex(this.listView), 20));
			if (!MListView.getListResult(this.listView).status.success) MListView.getUiHandler(this.listView)
					.post(new MListStatusToastTask(this));
			else if (MListView.getListResult(this.listView).items.size() > 0) {
				if (MListView.getListResult(this.listView).paging != null) {
					// Example: paging with pageIndex 3 and pageCount 3 marks the list as on its
					// last page, while 2 of 3 clears the flag.
					MListView.setPageIndex(this.listView, MListView.getListResult(this.listView).paging.pageIndex);
					MListView.setPageCount(this.listView,
							MListView.getListResult(this.listView).paging.pageCount);
					// isLastPage is set only when pageInfo is present; otherwise it keeps its old
					// value.
					if (MListView.getPageIndex(this.listView) == MListView.getPageCount(this.listView)) MListView
							.getListView(this.listView).isLastPage = true;
					else MListView.getListView(this.listView).isLastPage = false;
				}
				MListView.updateList(this.listView);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			MListView.getUiHandler(this.listView).post(new MListErrorToastTask(this, e));
		}
	}
}
