/*
 * Touch listener that calls mapHelper.refreshOnTouch on every event and returns false, so the
 * touch still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.view.CListGMapView;

public final class TouchRefreshListener implements View.OnTouchListener {
	private CListGMapView view;
	public TouchRefreshListener(CListGMapView view) {
		this.view = view;
	}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
    	view.mapHelper.refreshOnTouch();
    	return false;
	}
}
