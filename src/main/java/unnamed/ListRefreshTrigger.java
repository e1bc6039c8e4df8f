/*
 * Reloads the list's data through its activity when a detail binding asks for a reload.
 */
package unnamed;

import cn.zhui.client3660921.view.CListView;

public final class ListRefreshTrigger implements DetailBinding 
{
	private CListView list;
	public  ListRefreshTrigger(CListView list)
	{
		this.list = list;
	}
	@Override
	public final void onReload() 
	{
		CListView.loadData(this.list, CListView.getActivity(this.list));
	}
}
