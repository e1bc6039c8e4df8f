/*
 * Reload callback that passes each reload request to CListFullView.reload for the view it was
 * built with.
 */
package unnamed;

import cn.zhui.client3660921.view.CListFullView;

public final class ListRefreshListener
	implements DetailBinding
{
	private CListFullView view;

	public ListRefreshListener(CListFullView view)
	{
		super();
		this.view = view;
	}

	@Override
	public final void onReload() {
		CListFullView.reload(view);
	}
}
