/*
 * Stand-in for the Baidu map SDK's MapController (outside code that cannot be had here): moves the
 * MapView's centre and zoom at once; an animation's message is sent when it "ends".
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoom) {
		this.mapView.zoom = zoom;
		return zoom;
	}

	public void setCenter(GeoPoint center) {
		this.mapView.center = center;
	}

	public void enableClick(boolean enabled) {
		this.mapView.setClickable(enabled);
	}

	public void animateTo(GeoPoint point, Message done) {
		this.mapView.center = point;
		if (done != null) {
			done.sendToTarget();
		}
	}
}
