/*
 * Click handler that asks the map view's mapHelper to refresh, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGMapView;

public final class RefreshClickListener implements View.OnClickListener {
	private CListGMapView view;
    public RefreshClickListener(CListGMapView view) {
    	this.view = view;
	}
    @Override
	public final void onClick(View v) {
		view.mapHelper.refresh();
	}
}
