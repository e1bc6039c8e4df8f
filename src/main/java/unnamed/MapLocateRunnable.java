/*
 * Toggles the my-location layer of a CListGMapView's map. Turning it off hides the location layer
 * and compass and shows the geo_off button image. Turning it on does the reverse. It then opens
 * the system location settings if location services are off; otherwise, when the location client
 * is connected, it moves the camera to the last known location at zoom level 14.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {
	private MapLocateClickListener listener;

	MapLocateRunnable(MapLocateClickListener listener) {
		super();
		this.listener = listener;
	}
	@Override
	public final void run() {
		if (CListGMapView.isMyLocationEnabled(listener.view)) {
		CListGMapView.getMap(listener.view).setMyLocationEnabled(false);
		CListGMapView.getLocateButton(listener.view).setBackgroundResource(R.drawable.geo_off);
		CListGMapView.getMap(listener.view).getUiSettings().setCompassEnabled(false);
		// The view's flag is updated at the end of each branch, so the next click takes the other
		// branch.
		CListGMapView.setMyLocationEnabled(listener.view, false);
	} else {
		CListGMapView.getMap(listener.view).setMyLocationEnabled(true);
		CListGMapView.getLocateButton(listener.view).setBackgroundResource(R.drawable.geo_on);
		CListGMapView.getMap(listener.view).getUiSettings().setCompassEnabled(true);
		CListGMapView.setMyLocationEnabled(listener.view, true);
		
		// The layer is switched on even when services are off; in that case the user is sent to
		// settings and the camera does not move.
		if (!CListGMapView.isLocationServiceEnabled(listener.view)) {
			Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			listener.view.startActivity(intent);
		}
		else {
			if (CListGMapView.getLocationClient(listener.view) != null && CListGMapView.getLocationClient(listener.view).isConnected()) {
				Location location = CListGMapView.getLocationClient(listener.view).getLastLocation();
				// no fix may be available yet right after connecting
				if (location != null) {
					CListGMapView.getMap(listener.view).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),14));
				}
			}	
		}
	
	}

	}

}
