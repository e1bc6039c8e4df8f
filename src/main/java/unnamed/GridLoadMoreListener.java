package unnamed;

import cn.zhui.client3660921.view.CListGridImgTxtView;

public final class GridLoadMoreListener
	implements DetailCallback
{
	private CListGridImgTxtView view;

	public GridLoadMoreListener(CListGridImgTxtView view)
	{
		super();
		this.view = view;
	}

	/**
	 * Load-more pushes the view's current list data into its activity.
	 */
	@Override
	public final void onDataReady()
	{
		CListGridImgTxtView.activity(this.view).bindData(
				CListGridImgTxtView
						.getListData(this.view));
	}
}
