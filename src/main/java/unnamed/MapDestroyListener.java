package unnamed;

import cn.zhui.client3660921.view.CListMapView;

/**
 * On destroy, stops the map view's location client if one exists, then destroys the map view
 * obtained statically from CListMapView.
 */
public final class MapDestroyListener implements MapDestroyable {
    private CListMapView mapView;

    public MapDestroyListener(CListMapView map) {
        this.mapView = map;
    }

    @Override
    public final void onDestroy() {
        if (CListMapView.getLocationClient(this.mapView) != null) {
            CListMapView.getLocationClient(this.mapView).stop();
        }

        CListMapView.getMapView().destroy();

    }
}
