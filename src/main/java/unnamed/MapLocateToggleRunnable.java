package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListMapView;

/**
 * Toggles locating for the map view held by the click listener. Turning it on starts the location
 * client if needed, applies the location options, requests a fix, enables the location overlay's
 * compass and shows the geo_on button. Turning it off stops the client if it was started, disables
 * the compass and shows geo_off.
 */
final class MapLocateToggleRunnable implements Runnable {
    private BaiduMapLocateClickListener clickListener;

    MapLocateToggleRunnable(BaiduMapLocateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        // The flag is flipped first, so the branch below follows the new state.
        CListMapView.setLocating(this.clickListener.mapView, !CListMapView.isLocating(this.clickListener.mapView));
        if (CListMapView.isLocating(this.clickListener.mapView)) {
            if (!CListMapView.getLocationClient(this.clickListener.mapView).isStarted()) {
                CListMapView.getLocationClient(this.clickListener.mapView).start();
            }
            CListMapView.applyLocationOption(this.clickListener.mapView);
            CListMapView.getLocationClient(this.clickListener.mapView).requestLocation();

            CListMapView.getLocationOverlay(this.clickListener.mapView).enableCompass();

            CListMapView.getLocateButton(this.clickListener.mapView).setBackgroundResource(R.drawable.geo_on);
        } else {
            if (CListMapView.getLocationClient(this.clickListener.mapView).isStarted()) {
                CListMapView.getLocationClient(this.clickListener.mapView).stop();
            }
            CListMapView.getLocationOverlay(this.clickListener.mapView).disableCompass();
            CListMapView.getLocateButton(this.clickListener.mapView).setBackgroundResource(R.drawable.geo_off);
        }
    }
}
