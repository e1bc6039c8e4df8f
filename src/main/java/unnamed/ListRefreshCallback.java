/*
 * Rebinds the list's current data to its hosting activity when detail data is reported ready.
 */
package unnamed;

import cn.zhui.client3660921.view.CListView;

public final class ListRefreshCallback implements DetailCallback 
{
	private CListView list;
	public  ListRefreshCallback(CListView list)
	{
		this.list = list;
	}
	@Override
	public final void onDataReady() 
	{
		CListView.getActivity(this.list).bindData(CListView.getListData(this.list));
	}
}
