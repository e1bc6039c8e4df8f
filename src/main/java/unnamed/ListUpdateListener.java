package unnamed;

import cn.zhui.client3660921.view.CListFullView;

public final class ListUpdateListener
	implements DetailBinding
{
	private CListFullView view;

	public ListUpdateListener(CListFullView cListFullView)
	{
		super();
		this.view = cListFullView;
	}

	/**
	 * Same behaviour as ListRefreshListener: a refresh reloads the list.
	 */
	@Override
	public final void onReload()
	{
		CListFullView.reload(view);
	}
}
