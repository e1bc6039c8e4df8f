/*
 * Starts loading more items into the XListView when the view it is set on is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.component.XListView;

public final class XListViewClickListener implements View.OnClickListener {
	private XListView listView;

	public XListViewClickListener(XListView xListView) {
		this.listView = xListView;
	}

	@Override
	public final void onClick(View v) {
		this.listView.startLoadMore();
	}
}
