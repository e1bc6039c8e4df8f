/*
 * Reload callback that forwards each reload to CListFullView.reload for its view, just like
 * ListRefreshListener.
 */
package unnamed;

import cn.zhui.client3660921.view.CListFullView;

public final class ListUpdateListener
	implements DetailBinding
{
	private CListFullView view;

	public ListUpdateListener(CListFullView view)
	{
		super();
		this.view = view;
	}

	@Override
	public final void onReload()
	{
		CListFullView.reload(view);
	}
}
