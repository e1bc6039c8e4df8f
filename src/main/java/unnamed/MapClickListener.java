/*
 * Forwards every Google Maps click to the CListGMapView's handleMapClick; the clicked coordinates
 * are dropped.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
	private CListGMapView mapView;

	public MapClickListener(CListGMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onMapClick(LatLng latLng) {
		this.mapView.handleMapClick();
	}
}
