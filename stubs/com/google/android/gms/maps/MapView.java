/*
 * Stand-in for Google Maps' MapView (outside code that cannot be had here): a plain frame holding
 * its GoogleMap. tapMarker and tapMap stand for touches on the map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap(this);

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xffdde8d8);
	}

	/**
	 * Always gives the map at once, where Google Maps' getMap may give null when Google Play
	 * services are not available.
	 */
	public GoogleMap getMap() {
		return this.map;
	}

	/** A touch on the marker with this title, or at this index; false when there is none. */
	public boolean tapMarker(String titleOrIndex) {
		for (int i = 0; i < this.map.markers.size(); i++) {
			Marker marker = this.map.markers.get(i);
			if (titleOrIndex.equals(marker.getTitle()) || titleOrIndex.equals(String.valueOf(i))) {
				marker.showInfoWindow();
				return true;
			}
		}
		return false;
	}

	public void tapMap(LatLng latLng) {
		this.map.tapMap(latLng);
	}
}
