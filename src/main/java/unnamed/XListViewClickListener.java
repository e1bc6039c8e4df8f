package unnamed;

import android.view.View;

import cn.zhui.client3660921.component.XListView;

public final class XListViewClickListener implements View.OnClickListener {
	private XListView listView;

	public XListViewClickListener(XListView paramXListView) {
		this.listView = paramXListView;
	}

	/**
	 * A click starts loading more items in the owning list view.
	 */
	@Override
	public final void onClick(View paramView) {
		this.listView.startLoadMore();
	}
}
