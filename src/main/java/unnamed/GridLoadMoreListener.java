package unnamed;

import cn.zhui.client3660921.view.CListGridImgTxtView;

public final class GridLoadMoreListener
	implements DetailCallback
{
	private CListGridImgTxtView view;

	public GridLoadMoreListener(CListGridImgTxtView cListGridImgTxtView)
	{
		super();
		this.view = cListGridImgTxtView;
	}

	/**
	 * Load-more pushes the view's current list data into its content view.
	 */
	@Override
	public final void onLoadMore()
	{
		CListGridImgTxtView.getContentView(this.view).update(
				CListGridImgTxtView
						.getListData(this.view));
	}
}
