/*
 * Reload callback for a grid view that passes each reload straight to CListGridImgTxtView.reload
 * for the view given at construction.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGridImgTxtView;

public final class GridRefreshListener
	implements DetailBinding
{
	private CListGridImgTxtView view;

	public GridRefreshListener(CListGridImgTxtView view)
	{
		super();
		this.view = view;
	}
	
	@Override
	public final void onReload()
	{
		CListGridImgTxtView.reload(this.view);
	}
	
}
