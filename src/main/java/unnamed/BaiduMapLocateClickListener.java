/*
 * Forwards a click to the map view's handler by posting a MapLocateToggleRunnable that holds this
 * listener and reaches the map through its mapView field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListMapView;

public final class BaiduMapLocateClickListener implements View.OnClickListener {
    final CListMapView mapView;

    public BaiduMapLocateClickListener(CListMapView map) {
        this.mapView = map;
    }

    @Override
    public final void onClick(View v) {
        // The locate toggle runs via the handler, not directly inside the click.
        CListMapView.getHandler(mapView).post(new MapLocateToggleRunnable(this));
    }
}
