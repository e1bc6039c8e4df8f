/*
 * Data-ready callback that only refreshes the footer of the CListFullView it was built with.
 */
package unnamed;

import cn.zhui.client3660921.view.CListFullView;

public final class ListLoadMoreListener
	implements DetailCallback
{
	private CListFullView view;

	public ListLoadMoreListener(CListFullView view)
	{
		super();
		this.view = view;
	}

	@Override
	public final void onDataReady()
	{
		CListFullView.refreshFooter(view);
	}
}
