/*
 * Click listener bound to one CListGMapView at construction; every click calls that view's
 * finish().
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGMapView;

public final class GMapCloseClickListener implements View.OnClickListener {
    private CListGMapView view;
	public GMapCloseClickListener(CListGMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
    	// Closes the map screen.
    	this.view.finish();
	}

}
