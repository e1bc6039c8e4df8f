package unnamed;

import cn.zhui.client3660921.view.CListMapView;

/**
 * Forwards resume to the map view obtained statically from CListMapView; the constructor ignores
 * its argument.
 */
public final class MapResumeListener implements MapResumable {

    public MapResumeListener(CListMapView mapView) {
    }

    @Override
    public final void onResume() {

        CListMapView.getMapView().onResume();
    }
}
