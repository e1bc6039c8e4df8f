package unnamed;

import cn.zhui.client3660921.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Receives location fixes from the location client and copies each one into the map view's
 * location data. It then pushes that data to the location overlay, refreshes the map and animates
 * to the fix.
 */
public final class MapLocationListener implements BDLocationListener {
    private CListMapView mapView;

    public MapLocationListener(CListMapView map) {
        this.mapView = map;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, leaving the previous location data in place.
        if (location != null) {
            CListMapView.getLocationData(this.mapView).latitude = location.getLatitude();
            CListMapView.getLocationData(this.mapView).longitude = location.getLongitude();
            CListMapView.getLocationData(this.mapView).accuracy = location.getRadius();
            CListMapView.getLocationData(this.mapView).direction = location.getDerect();

            CListMapView.getLocationOverlay(this.mapView).setData(CListMapView.getLocationData(this.mapView));

            CListMapView.getMapView().refresh();
            // Degrees become microdegrees, for example 31.2 becomes 31200000; message 1 from the
            // map view's handler is passed along to animateTo.
            CListMapView.getMapController(this.mapView).animateTo(
                    new GeoPoint((int) (CListMapView.getLocationData(this.mapView).latitude * 1E6),
                            (int) (CListMapView.getLocationData(this.mapView).longitude * 1E6)),
                    CListMapView.getHandler(this.mapView).obtainMessage(1));
        }
    }

    @Override
    public final void onReceivePoi(BDLocation location) {
    }
}
