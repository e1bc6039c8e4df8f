/*
 * Stand-in for Google Maps' Marker (outside code that cannot be had here): its info window is the
 * view the map's InfoWindowAdapter gives, shown over the map.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
	private final GoogleMap map;
	private final LatLng position;
	private final String title;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.position;
		this.title = options.title;
	}

	public String getTitle() {
		return this.title;
	}

	public LatLng getPosition() {
		return this.position;
	}

	public void showInfoWindow() {
		this.map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		// Hides whichever info window is shown, even another marker's, where Google Maps hides it
		// only when this marker shows it.
		this.map.showInfoWindow(null);
	}
}
