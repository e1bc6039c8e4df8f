/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay (outside code that cannot be had here): keeps
 * the fix it shows and whether its compass is on.
 */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return this.data;
	}

	public boolean enableCompass() {
		this.compass = true;
		return true;
	}

	public void disableCompass() {
		this.compass = false;
	}

	public boolean isCompassEnable() {
		return this.compass;
	}
}
